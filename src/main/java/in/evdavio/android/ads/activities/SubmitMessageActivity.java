/*
 * Lets the user write a note on an ad and submit interest in it. onCreate binds the views, reads
 * the ad id from the launching intent and prefills the note from preferences. The activity then
 * acts as its own text watcher, enabling the continue button and recolouring the underline as the
 * field fills or empties. continueNext sends the note, the stored user id and the ad id through
 * SubmitInterestData. The result comes back to this activity through onDataReceived or onFailure.
 */
package in.evdavio.android.ads.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.ads.adsRequest.submitinterestrequest.SubmitInterestData;
import in.evdavio.android.ads.adsRequest.submitinterestrequest.SubmitInterestInjector;
import in.evdavio.android.ads.adsRequest.submitinterestrequest.SubmitInterestResponse;
import in.evdavio.android.ads.model.SubmitInterestDetails;
import in.evdavio.android.core.utils.DeviceUtils;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitMessageActivity extends BaseActivity implements TextWatcher,SubmitInterestInjector {

    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;

    @BindView(R.id.submit_message_edit)
    EditTextPlus submitMessageEdit;

    @BindView(R.id.ul_et_intro)
    View ulMessage;

    /**
     * Stays -1 when the launching intent carries no "ad_id" extra, and is sent as-is in that case.
     */
    int ad_id =-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_message);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        ad_id = intent.getIntExtra("ad_id",-1);
        // Must follow ButterKnife.bind, because it writes to the bound views.
        getLocalData();
        // Keeps the soft keyboard closed when the screen opens, even though the field may already
        // hold text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Registered after getLocalData so that the prefill's setText does not reach the watcher
        // callbacks.
        submitMessageEdit.addTextChangedListener(this);
    }

    /**
     * Prefills the field from the "note" preference, the last note sent. A blank or whitespace-only
     * note leaves the field empty and disables the button.
     */
    private void getLocalData() {
        String message = PreferenceUtil.getString(this, "note");
        if (!message.trim().isEmpty()) {
            submitMessageEdit.setText(message);
            enableButton();
            ulMessage.setBackgroundColor(getResources().getColor(R.color.ob_personal));
        } else {
            ulMessage.setBackgroundColor(getResources().getColor(R.color.view_hint));
            disableButton();
        }
    }
    /**
     * Disabling is done with setClickable(false) plus a grey colour; the bound click listener
     * never fires while the button is not clickable.
     */
    private void disableButton() {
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

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        String message = submitMessageEdit.getText().toString().trim();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The event is logged before the connectivity check, so it is recorded even when nothing
        // is sent.
        firebaseAnalytics.logEvent("submit_interest_message_completed", null);

        // When offline only a toast is shown; no request is made and the screen stays as it is.
        if (DeviceUtils.isInternetConnected(this)) {
            try {
                JSONObject dataObject = new JSONObject();
                dataObject.put("note", message);
                // The user id is read from the "uuid" preference, not from this screen.
                dataObject.put("interested_user_id", PreferenceUtil.getString(getApplicationContext(), "uuid"));
                dataObject.put("ad_id", ad_id);
                // The activity is passed as the callback, so the server's reply returns to
                // onDataReceived or onFailure below.
                SubmitInterestData submitInterestData = new SubmitInterestData( this);
                submitInterestData.uploadInterestData(dataObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else
            Toast.makeText(SubmitMessageActivity.this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Looks at the whole field rather than the changed range; afterTextChanged then runs for the
     * same edit and sets the final state.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!submitMessageEdit.getText().toString().equals("")) {
            enableButton();

        } else
            disableButton();
    }

    /**
     * Runs after onTextChanged for each edit, so its button state is the one that stays, and it
     * also sets the underline colour.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() == 0) {
            disableButton();
            ulMessage.setBackgroundColor(getResources().getColor(R.color.view_hint));
        } else {
            enableButton();
            ulMessage.setBackgroundColor(getResources().getColor(R.color.ob_personal));
        }
    }

    @Override
    public void onDataReceived(SubmitInterestResponse submitInterestResponse) {
        // A null response does nothing, and the user stays on this screen.
        if(submitInterestResponse!=null){
            SubmitInterestDetails interestData = submitInterestResponse.getData();

            // The note returned by the server is saved, so getLocalData prefills it the next time
            // this screen opens.
            PreferenceUtil.setString(getApplicationContext(),"note", interestData.getNote());
            Intent confirmationIntent = new Intent(this, SubmitInterestConfirmationActivity.class);
            // This activity is not finished here, so going back from the confirmation returns to
            // it.
            startActivityWithAnimation(confirmationIntent);

        }

    }

    @Override
    public void onFailure(ApiError apiError) {
        // The server's message, e.g. "You have already submitted interest on this Ad!".
        Toast.makeText(this, apiError.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
