/*
 * Greets the user by first name and sends them on to RegistrationActivity when they press
 * continue. The name comes from the JSON stored in preferences under ob_pref_json_key and is read
 * once in onCreate, after the views are bound.
 */
package in.evdavio.android.profile.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.registration.RegistrationActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationIntroActivity extends BaseActivity {

    @BindView(R.id.ob_title_text)
    TextViewPlus tvTitle;

    @BindView(R.id.ob_description_text)
    TextViewPlus tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_intro);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because getLocalData writes to the bound text views.
        getLocalData();
    }

    private void getLocalData() {
        // If firstname is missing or the string is not valid JSON, the catch below leaves both
        // text views with their layout text. For firstname "X" the title becomes "All done X!".
        String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));

        try {
            // Reading lastname discards the value; optString does not throw when the key is
            // absent, so the title is still set.
            JSONObject jsonObject = new JSONObject(jsonString);
            String firstName = jsonObject.getString("firstname");
            jsonObject.optString("lastname");
            tvTitle.setText("All done "+firstName+"!");
            tvDescription.setText(getResources().getString(R.string.registration_intro_desc));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext(){
        // This screen is not finished, so pressing back from RegistrationActivity returns here.
        startActivityWithAnimation(new Intent(this, RegistrationActivity.class));
    }
}
