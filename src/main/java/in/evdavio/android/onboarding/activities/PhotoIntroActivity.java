/*
 * Shows the intro screen before photo selection, greeting the user by the first name found in the
 * stored onboarding JSON. The continue button, or the runnable, opens ImageSelectionActivity.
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
import in.evdavio.android.imageSelection.activities.ImageSelectionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoIntroActivity extends BaseActivity {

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
        setContentView(R.layout.activity_photo_intro);
        ButterKnife.bind(this);
        getLocalData();
    }

    private void getLocalData() {

        String prefJson = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));

        try {
            JSONObject rootObject = new JSONObject(prefJson);
            String first_name = rootObject.getString("firstname");
            // The value is discarded, but getString still throws when "lastname" is absent, which
            // skips the greeting below and leaves the title as the layout set it.
            rootObject.getString("lastname");
            // The greeting is the string resource followed by a space, the first name and "!".
            tvTitle.setText(getString(R.string.text_photo_intro_title) + " " + first_name + "!");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        startActivityWithAnimation(new Intent(this, ImageSelectionActivity.class));
    }

    /**
     * Calls continueNext, so posting this to a handler opens image selection the same way a tap on
     * continue does.
     */
    Runnable   runnable = new Runnable() {
        @Override
        public void run() {
           continueNext();
        }
    };
}
