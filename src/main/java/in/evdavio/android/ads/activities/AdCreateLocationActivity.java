/*
 * Lets the user choose the ad's location from a spinner, then either saves an edit to the server
 * or moves on to billing. The spinner uses an AdLocationAdapter over itemList and is preselected
 * from a "location" index stored in the onboarding JSON preference. On continue, when online, the
 * description, published flag, ad id and user id stored in preferences are packed into a JSON
 * object. A nonzero ad id sends it through AdEditData, whose result comes back through
 * onDataReceived or onFailure, while zero goes to BillingActivity.
 */
package in.evdavio.android.ads.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.ads.adapters.AdLocationAdapter;
import in.evdavio.android.ads.adsRequest.editadrequest.AdEditData;
import in.evdavio.android.ads.adsRequest.editadrequest.AdEditInjector;
import in.evdavio.android.ads.adsRequest.editadrequest.AdEditResponse;
import in.evdavio.android.core.utils.DeviceUtils;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCreateLocationActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, AdEditInjector{


    /**
     * getLocalData passes the stored "location" value straight to setSelection, so that value is
     * read as a position in this array. For example, 0 selects "India".
     */
    String[] itemList = new String[]{"India", "(More Coming Soon)"};
    AdLocationAdapter adLocationAdapter;
    int ad_id = -1;

    @BindView(R.id.spinner_location_status)
    Spinner spinnerLocation;
    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad_location);
        ButterKnife.bind(this);

        spinnerLocation.setOnItemSelectedListener(this);
        adLocationAdapter = new AdLocationAdapter(AdCreateLocationActivity.this, itemList, 0);
        spinnerLocation.setAdapter(adLocationAdapter);
        spinnerLocation.setSelection(0);
        // After the adapter, so the saved location is not reset to the first entry.
        getLocalData();

    }

    private void getLocalData() {
        int locationId;
        String keyValueJson = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject jsonObject = new JSONObject(keyValueJson);
            // Any failure, such as a missing preference, bad JSON or no "location" key, is caught
            // and logged, leaving the first entry selected.
            locationId = jsonObject.getInt("location");
            spinnerLocation.setSelection(locationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        String keyValueJson = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        // When offline, only a toast is shown and nothing is saved or opened.
        if(DeviceUtils.isInternetConnected(this)){

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ad_description",PreferenceUtil.getString(getApplicationContext(), "ad_description"));
                jsonObject.put("is_published",PreferenceUtil.getBoolean(getApplicationContext(), "is_published"));
                jsonObject.put("ad_id",PreferenceUtil.getInt(getApplicationContext(), "ad_id"));
                jsonObject.put("user_id",PreferenceUtil.getString(getApplicationContext(), "uuid"));
                ad_id = PreferenceUtil.getInt(getApplicationContext(),"ad_id");

                FirebaseAnalytics mFirebaseAnalytics;
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

                // As on the body screen, 0 means a new ad. That path skips the upload and goes to
                // billing without sending the JSON.
                if(ad_id != 0) {
                    mFirebaseAnalytics.logEvent("ad_edit_location", null);
                    AdEditData data = new AdEditData(this);
                    // The request runs with this activity as the AdEditInjector, so the
                    // confirmation screen opens only from onDataReceived.
                    data.uploadAdCreatePutData(jsonObject);
                }else {
                    startActivityWithAnimation(new Intent(AdCreateLocationActivity.this, BillingActivity.class));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else{
            Toast.makeText(this,"Not Connected to Internet",Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter keeps the selected position itself, and notifyDataSetChanged makes its views
        // reflect the new choice.
        adLocationAdapter.setSelectedPos(position);
        adLocationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onDataReceived(AdEditResponse response) {
        // Opens the confirmation screen without finishing this one.
        startActivityWithAnimation(new Intent(AdCreateLocationActivity.this, AdCreateConfirmationActivity.class));
    }

    @Override
    public void onFailure(ApiError error) {
        // Shows the error message and stays on this screen, so the user can tap continue again.
        Toast.makeText(this,error.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
