/*
 * Shows the intro screen that precedes interest entry and opens InterestActivity when continue is
 * tapped. On creation it binds the header, title, description and button, then parses the stored
 * onboarding JSON for the first and last name. A parse failure is only printed.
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

public class InterestIntroActivity extends BaseActivity {
    @BindView(R.id.ob_header_name)
    TextViewPlus tvHeader;

    @BindView(R.id.ob_title_text)
    TextViewPlus tvTitle;

    @BindView(R.id.ob_description_text)
    TextViewPlus tvDescription;

    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_intro);
        ButterKnife.bind(this);
        getLocalData();
    }

    private void getLocalData() {
        String json = PreferenceUtil.getString(InterestIntroActivity.this, getResources().getString(R.string.ob_pref_json_key));
        // A missing name key or unreadable JSON throws JSONException, which is printed and
        // otherwise ignored.
        try {
            JSONObject dataJson = new JSONObject(json);
            String first_name = dataJson.getString("firstname");
            String last_name = dataJson.getString("lastname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        // Starts the interest screen without the isEditCall extra, so it runs in normal onboarding
        // mode with skip shown.
        Intent intent = new Intent(InterestIntroActivity.this, InterestActivity.class);
        startActivityWithAnimation(intent);
    }
}
