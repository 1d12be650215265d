/*
 * Shows the education intro step. It greets the user by the firstname stored in the onboarding
 * JSON, shows a fixed description from resources, and opens InstituteActivity when continue is
 * pressed.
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

public class EducationIntroActivity extends BaseActivity {

    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;

    @BindView(R.id.ob_header_name)
    TextViewPlus tvHeader;

    @BindView(R.id.ob_title_text)
    TextViewPlus tvTitle;

    @BindView(R.id.ob_description_text)
    TextViewPlus tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_intro);
        ButterKnife.bind(this);
        getLocalData();

    }

    /**
     * Both firstname and lastname must exist, since getString throws on an absent key, although
     * only firstname is shown. With firstname stored as Sam, the title reads "Well done Sam!". If
     * either key is missing, neither the title nor the description is set and the exception is
     * only logged.
     */
    private void getLocalData() {

        String jsonString = PreferenceUtil.getString(this, this.getResources().getString(R.string.ob_pref_json_key));
        try {

            JSONObject object = new JSONObject(jsonString);
            String name = object.getString("firstname");
            object.getString("lastname");
            tvTitle.setText("Well done " + name + "!");
            tvDescription.setText(getResources().getString(R.string.education_intro_desc));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {

        startActivityWithAnimation(new Intent(this, InstituteActivity.class));

    }

}
