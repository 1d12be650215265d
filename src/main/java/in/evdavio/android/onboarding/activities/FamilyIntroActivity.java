/*
 * Shows an onboarding interstitial screen. On creation it binds its views, reads the onboarding
 * JSON saved in preferences and greets the user by first name in the title. Its continue button
 * opens MotherInfoActivity through the base class's animated start.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyIntroActivity extends BaseActivity {

    @BindView(R.id.ob_header_name)
    TextViewPlus tvHeader;
    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;
    @BindView(R.id.ob_title_text)
    TextViewPlus tvTitle;
    @BindView(R.id.ob_description_text)
    TextViewPlus tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_intro);
        ButterKnife.bind(this);

        getLocalData();

    }


    /**
     * Parses the whole onboarding record stored under the ob_pref_json_key resource string. If
     * parsing fails, or "firstname" or "lastname" is absent, the JSONException is printed and the
     * title keeps its layout text.
     */
    private void getLocalData(){
        String json = PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject obj = new JSONObject(json);
            String fName = obj.getString("firstname");
            String lName = obj.getString("lastname");
            tvTitle.setText("Great job "+fName+"!");

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext(){
        Intent intent = new Intent(FamilyIntroActivity.this, MotherInfoActivity.class);
        startActivityWithAnimation(intent);
    }

}
