/*
 * Collects the ad's description text and sends the user on to the next screen. On creation it
 * restores a saved description from preferences and sets the continue button and the underline
 * view to their enabled or disabled colors. As the user types, the TextWatcher callbacks repeat
 * that check on the trimmed text. Tapping continue saves the trimmed text under "ad_description",
 * then reads the stored "ad_id" to choose between the location screen and the preview screen,
 * logging a different analytics event for each.
 */
package in.evdavio.android.ads.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;

public class AdCreateBodyActivity extends BaseActivity implements TextWatcher {

    /**
     * Starts at -1 but is overwritten from preferences in continueNext before it is read, so only
     * the zero check there matters.
     */
    int ad_id = -1;

    @BindView(R.id.ob_btn_continue) ButtonPlus btnContinue;
    @BindView(R.id.ad_body_input) EditTextPlus adBodyInput;
    @BindView(R.id.tooltip) ImageView toolTip;
    @BindView(R.id.ul_et_intro) View ulMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad_body);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind because getLocalData writes to the bound views. The
        // listener is added afterwards, so restoring the saved text does not fire the watcher.
        getLocalData();
        adBodyInput.addTextChangedListener(this);
    }

    private void getLocalData() {
        String adDescription = PreferenceUtil.getString(getApplicationContext(),"ad_description");
        // The value is trimmed, so a stored description of only spaces counts as empty and leaves
        // the button disabled.
        if (!adDescription.trim().isEmpty()) {
            adBodyInput.setText(adDescription);
            enableButton();
            ulMessage.setBackgroundColor(getResources().getColor(R.color.ob_personal));
        } else {
            ulMessage.setBackgroundColor(getResources().getColor(R.color.view_hint));
            disableButton();
        }
    }

    private void disableButton() {
        // Only clickability and background color change here. The button's enabled state is left
        // as it is.
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_personal));
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tooltip)
    public void showTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_alert, null);
        builder.setView(layout);

        TextView message = layout.findViewById(R.id.dialog_message);
        message.setText(R.string.tooltip_about);
        AlertDialog alert = builder.create();

        alert.show();
    }


    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        //Save Data To Preference
        String desc = adBodyInput.getText().toString().trim();
        // Saved before navigating because the preview and location screens read "ad_description"
        // from preferences, not from this view.
        PreferenceUtil.setString(getApplicationContext(), "ad_description", desc);

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // A stored id of 0 is treated as a new ad. Any other value, including a negative one,
        // takes the edit path.
        ad_id = PreferenceUtil.getInt(getApplicationContext(),"ad_id");

        // Editing an existing ad goes to location, a new ad goes to preview
        if(ad_id != 0) {
            mFirebaseAnalytics.logEvent("edit_ad_body_complete", null);
            startActivityWithAnimation(new Intent(AdCreateBodyActivity.this, AdCreateLocationActivity.class));
        }else{
            mFirebaseAnalytics.logEvent("ad_creation_body_complete", null);
            startActivityWithAnimation(new Intent(AdCreateBodyActivity.this, AdCreatePreviewActivity.class));
        }


    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input keeps the button disabled, as the trimmed check on load does.
        if(! adBodyInput.getText().toString().trim().equals("")) {
            enableButton();
        }else {
            disableButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged for the same edit, so the button state is set again here and
        // the underline color is updated too. For example, typing "  " gives a trimmed length of
        // 0, which disables the button and shows the hint color.
        if(s.toString().trim().length() == 0) {
            disableButton();
            ulMessage.setBackgroundColor(getResources().getColor(R.color.view_hint));
        }
        else {
            enableButton();
            ulMessage.setBackgroundColor(getResources().getColor(R.color.ob_personal));
        }
    }
}
