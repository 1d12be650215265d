/*
 * Onboarding step where the user picks a marital status from a three-item spinner, saved as
 * marital_status inside the JSON profile in preferences. The stored value is the spinner position
 * plus one, so positions 0, 1 and 2 become 1, 2 and 3. Loading reverses this and also accepts text
 * values. The isEditCall extra decides what continue does: in edit mode it saves and finishes;
 * otherwise it logs analytics, records screen_number 7 and opens OccupationActivity.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.adapters.MaritalStatusAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MaritalStatusActivity extends BaseActivity implements  AdapterView.OnItemSelectedListener{
    @BindView(R.id.spinner_marital_status)
    Spinner spinnerMaritalStatus;
    /**
     * Each label's position is what gets saved (plus one), so reordering this array changes the
     * meaning of stored values.
     */
    String itemList[]= {"Unmarried", "A Divorcee", "A Widow / Widower"};
    @BindView(R.id.ob_header_title) TextViewPlus tvTitle;
    @BindView(R.id.ob_btn_continue) ButtonPlus btnContinue;
    MaritalStatusAdapter maritalStatusAdapter;

    Boolean isEditCall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marital_status);

        ButterKnife.bind(this);



        // Each selection change, including the restore in getLocalData, is forwarded to the
        // adapter so it can mark the chosen row.
        spinnerMaritalStatus.setOnItemSelectedListener(this);
        maritalStatusAdapter=  new MaritalStatusAdapter(MaritalStatusActivity.this, itemList, 0);
        spinnerMaritalStatus.setAdapter(maritalStatusAdapter);
        spinnerMaritalStatus.setSelection(0);
        getLocalData();

        // isEditCall is assigned only here, after getLocalData, so onBackPressed and continueNext
        // depend on onCreate having finished.
        if ((isEditCall=getIntent().getBooleanExtra("isEditCall",false))){
            btnContinue.setText(getString(R.string.text_save));
        }else{
            btnContinue.setText(getString(R.string.text_continue));
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Keeps the adapter's marked row in step with the spinner, then redraws the list.
        maritalStatusAdapter.setSelectedPos(position);
        maritalStatusAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void getLocalData(){
        String pref=PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));


        try {
            JSONObject jsonObject=new JSONObject(pref);
            String fName=jsonObject.getString("firstname");
            String lName=jsonObject.getString("lastname");
            tvTitle.setText(fName+" "+lName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // First it tries marital_status as a number: a stored 2 selects position 1, "A Divorcee".
        // If that throws, the value is read as text and matched case-insensitively to Unmarried,
        // Divorced or Widow; any other text leaves the selection at 0. A missing key or an invalid
        // preference falls to the outer catch, which also leaves position 0.
        try {
            JSONObject jsonObject=new JSONObject(pref);
            String maritalStatus="";
            try{
                maritalStatus=String.valueOf(jsonObject.getInt("marital_status"));
                spinnerMaritalStatus.setSelection(Integer.parseInt(maritalStatus)-1);
            }catch (Exception e){
                e.printStackTrace();
                maritalStatus=jsonObject.getString("marital_status");
                if(maritalStatus.equalsIgnoreCase("Unmarried")){
                    spinnerMaritalStatus.setSelection(0);
                }else if(maritalStatus.equalsIgnoreCase("Divorced")){
                    spinnerMaritalStatus.setSelection(1);
                }else if(maritalStatus.equalsIgnoreCase("Widow")){
                    spinnerMaritalStatus.setSelection(2);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // isEditCall is a boxed Boolean set in onCreate. In edit mode, back returns to the caller;
        // otherwise it opens IntroductionActivity with reverse slide animations and finishes this
        // screen.
        if(isEditCall){
            super.onBackPressed();
        }else {
            startActivityWithAnimation(new Intent(this, IntroductionActivity.class), R.anim.slide_exit_right_to_left, R.anim.slide_exit_left_to_right);
            finish();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext(){
        String pref=PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));

        try {
            JSONObject jsonObject=new JSONObject(pref);
            // The value is saved as position plus one, the numeric form that getLocalData tries
            // first when reading back.
            jsonObject.put("marital_status",spinnerMaritalStatus.getSelectedItemPosition()+1);
            PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), jsonObject.toString());

            // Edit mode flags personal data as updated and finishes. First-run mode logs
            // completion, stores screen_number 7 and opens OccupationActivity. A preference that
            // is not valid JSON leaves everything unchanged.
            if(isEditCall){
                PreferenceUtil.setPersonalDataUpdated(getApplicationContext(),true);
                finish();
            }else{
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                mFirebaseAnalytics.logEvent("ob_personal_marital_complete",null);
                PreferenceUtil.setInt(this, "screen_number", 7);
                startActivityWithAnimation(new Intent(MaritalStatusActivity.this, OccupationActivity.class));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
