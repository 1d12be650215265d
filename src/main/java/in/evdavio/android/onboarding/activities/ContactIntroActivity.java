/*
 * Shows the intro step before the contact details screen, with fixed title and description texts,
 * and opens ContactDetailsActivity when continue is pressed. It reads the onboarding JSON from
 * preferences only to check that firstname and lastname are present before filling the texts.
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

public class ContactIntroActivity extends BaseActivity {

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
        setContentView(R.layout.activity_contact_intro);
        ButterKnife.bind(this);
        getLocalData();

    }

    /**
     * getString throws when firstname or lastname is absent, so the title and description are set
     * only when both keys exist. Otherwise the exception is logged and the views keep the layout's
     * text.
     */
    private void getLocalData() {

        String jsonString = PreferenceUtil.getString(this, this.getResources().getString(R.string.ob_pref_json_key));
        try {

            JSONObject object = new JSONObject(jsonString);
            object.getString("firstname");
            object.getString("lastname");
            tvTitle.setText(R.string.text_contact_intro_title);
            tvDescription.setText(R.string.text_contact_intro_message);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {

        startActivityWithAnimation(new Intent(this, ContactDetailsActivity.class));

    }

}
