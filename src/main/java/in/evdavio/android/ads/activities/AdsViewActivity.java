/*
 * Runs the connections screen, driven by the user JSON stored in preferences. From the stored sex
 * and user_id it sends two requests: ads for the opposite gender, shown in a two-column grid, and
 * the user's own ads. Each reply comes back through its own injector callback. If the user owns an
 * ad, the create button gives way to an edit button and that ad's fields are written back into the
 * stored JSON. The bottom bar replaces this screen with another one.
 */
package in.evdavio.android.ads.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.ads.adapters.AdsViewAdapter;
import in.evdavio.android.ads.adsRequest.getadrequest.GetAdsByUserIdData;
import in.evdavio.android.ads.adsRequest.getadrequest.GetAdsInjector;
import in.evdavio.android.ads.adsRequest.viewadsrequest.AdsViewData;
import in.evdavio.android.ads.adsRequest.viewadsrequest.AdsViewInjector;
import in.evdavio.android.ads.adsRequest.viewadsrequest.AdsViewResponse;
import in.evdavio.android.ads.model.AdsViewDetails;
import in.evdavio.android.core.utils.DeviceUtils;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.profile.activities.ProfileActivity;
import in.evdavio.android.profile.activities.ProfileInsightsActivity;
import in.evdavio.android.profile.activities.SettingActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsViewActivity extends BaseActivity implements AdsViewInjector, GetAdsInjector {

    @BindView(R.id.toolbar_title)
    TextViewPlus toolbarTitle;

    @BindView(R.id.button_back)
    ImageView buttonBack;

    @BindView(R.id.bottom_nav)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.floatingActionButton)
    FloatingActionButton floatingActionButton;

    @BindView(R.id.floatingActionButtonEdit)
    FloatingActionButton floatingActionButtonEdit;

    String query = "";

    String adsFilter = "";

    JSONObject jsonObject;

    String genderSelection = "";

    /**
     * Stays empty when the stored sex is neither male nor female, and it is then sent as the
     * gender filter value.
     */
    String gender = "";

    /**
     * Stays -1 when the stored JSON cannot be read.
     */
    int userId = -1;

    @BindView(R.id.ads_view_list)
    RecyclerView recyclerView;

    RecyclerView.Adapter adsViewAdapter;
    RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_view);

        ButterKnife.bind(this);

        String userAll = PreferenceUtil.getString(
                this, getResources().getString(R.string.ob_pref_json_key));

        // Any failure here, whether bad JSON or a missing key, is only printed. If "sex" is
        // missing, user_id is never read either, so both fields keep their defaults.
        try {
            jsonObject = new JSONObject(userAll);

            genderSelection = jsonObject.getString("sex").toLowerCase();
            userId = jsonObject.getInt("user_id");

        } catch (Exception e) {
            e.printStackTrace();
        }

        buttonBack.setVisibility(View.GONE);

        toolbarTitle.setText("Connections");

        // Set before the listener is attached, so marking the current tab does not fire a
        // navigation away from this screen.
        bottomNavigationView.setSelectedItemId(R.id.connections);

        //to disable default color filter
        bottomNavigationView.setItemIconTintList(null);

        bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavigationMethod);

        //viewing opposite gender

        if(genderSelection.equalsIgnoreCase("male")){
            // Example: a stored sex of "Male" is lowercased to "male", which selects "female"
            // here.
            gender = "female";
        }else if(genderSelection.equalsIgnoreCase("female")){
            gender = "male";
        }


        if (DeviceUtils.isInternetConnected(this)){
            // With gender "female" this gives
            // [{"field":"gender","operator":"eq","value":"female"}].
            query = "[{\"field\":\"gender\",\"operator\":\"eq\",\"value\":\""+ gender + "\"}]";

            // Both requests are sent together, and their replies may arrive in any order. The
            // listing goes to onDataReceived and the user's own ads to onGetDataReceived.
            new AdsViewData(this).adsViewData(query);

            // With userId 42 this gives [{"field":"user_id","operator":"in","value":[42]}], so it
            // matches only the current user's ads.
            adsFilter = "[{\"field\":\"user_id\",\"operator\":\"in\",\"value\":[" + userId + "]}]";

            new GetAdsByUserIdData(this).getAdsData(adsFilter);
        }else {
            // When offline no request is sent, so the grid stays empty and the buttons keep their
            // layout state.
            Toast.makeText(this,"Not Connected to Internet", Toast.LENGTH_LONG).show();
        }

        // The layout manager is set whether or not a request went out; the adapter is attached
        // only when data arrives.
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, 12));
        recyclerView.setLayoutManager(layoutManager);
    }

    @OnClick(R.id.floatingActionButton)
    public void onClick(View v){
        startActivityWithAnimation(new Intent(this, AdsWaitlistActivity.class));
    }

    @OnClick(R.id.floatingActionButtonEdit)
    public void onClickEdit(View v){
        startActivityWithAnimation(new Intent(this, AdCreateBodyActivity.class));
    }

    @Override
    public void onDataReceived(AdsViewResponse adsViewResponse) {
        if (adsViewResponse != null){
            // Each reply builds a new adapter and replaces the previous one.
            List<AdsViewDetails> adsViewDetailsList = adsViewResponse.getData();

            adsViewAdapter = new AdsViewAdapter(this, adsViewDetailsList);
            recyclerView.setAdapter(adsViewAdapter);
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onFailure(ApiError errorAds) {
        Toast.makeText(this, errorAds.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * A response with at least one ad means the user has an ad. Its first entry goes into the
     * stored user JSON and the buttons switch to edit.
     */
    @Override
    public void onGetDataReceived(AdsViewResponse adsViewResponseGet) {
        if (adsViewResponseGet != null && !adsViewResponseGet.getData().isEmpty()) {
            List<AdsViewDetails> detailsGet = adsViewResponseGet.getData();

            String dataAll = PreferenceUtil.getString(
                    this, getResources().getString(R.string.ob_pref_json_key));
            // Re-reads the stored JSON rather than reusing jsonObject. The five ad keys overwrite
            // any earlier values and every other stored key is kept.
            JSONObject jo = null;
            try {
                jo = new JSONObject(dataAll);
                jo.put("ad_expired_on", detailsGet.get(0).getAdExpiredOn());
                jo.put("is_published", detailsGet.get(0).getIsAdPublished());
                jo.put("ad_id", detailsGet.get(0).getAdId());
                jo.put("ad_description", detailsGet.get(0).getAdDescription());
                jo.put("is_approved", detailsGet.get(0).getAdApproved());

                PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), jo.toString());

            } catch (JSONException e) {
                // On a JSON error nothing is saved, but the buttons below still switch to edit.
                e.printStackTrace();
            }

            floatingActionButton.setVisibility(View.GONE);
            floatingActionButtonEdit.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onGetFailure(ApiError errorGetAds) {
        Toast.makeText(this, errorGetAds.getMessage(), Toast.LENGTH_SHORT).show();
    }

    //bottom navigation
    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavigationMethod = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            // The connections item has no case, so selecting it keeps this screen, and true is
            // still returned.
            switch (menuItem.getItemId()) {
                case R.id.home:
                    startActivityWithAnimation(new Intent(getApplicationContext(), ProfileActivity.class));
                    // Finishing after the start replaces this screen instead of stacking it.
                    finish();
                    break;
                case R.id.insights:
                    startActivityWithAnimation(new Intent(getApplicationContext(), ProfileInsightsActivity.class));
                    finish();
                    break;
                case R.id.settings:
                    startActivityWithAnimation(new Intent(getApplicationContext(), SettingActivity.class));
                    finish();
                    break;
            }
            // Zero resources request no animation for the transition just made; this runs for
            // every item, handled or not.
            overridePendingTransition(0, 0);
            return true;
        }
    };

}
