/*
 * Runs a phone-number login in two steps. In the number step Continue sends an OTP request, and
 * the send reply swaps the layout to the OTP step, where Continue submits the code. Send and
 * verify replies both arrive through the same RegistrationInjector callbacks, so sendOtp and
 * onUpdateSuccess tell them apart by shared state: whether the number field is hidden, and the
 * isResend and verified flags. A 30-second countdown holds back the resend link. A remote-config
 * flag chooses between that link and a chat button. A verified login stores the user and opens
 * HomeActivity in a fresh task.
 */
package in.evdavio.android.registration;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.Constants;
import in.evdavio.android.FirstepApplication;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.AppSignatureHelper;
import in.evdavio.android.core.utils.GenericUtils;
import in.evdavio.android.core.utils.MessageReceiver;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.profile.activities.HomeActivity;
import in.evdavio.android.registration.registrationRequest.RegistrationInjector;
import in.evdavio.android.registration.registrationRequest.RegistrationResponse;
import in.evdavio.android.registration.registrationRequest.sendOtpRequestNew.SendOtpDataNew;
import in.evdavio.android.registration.registrationRequest.verifyOtpRequestNew.VerifyOtpDataNew;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements RegistrationInjector,
        MessageListener, TextWatcher {

    /**
     * Remote-config key read in sendOtp; true shows the resend link, false shows the chat button
     * instead.
     */
    private static final String OTP_OPTION = "resend_otp";
    @BindView(R.id.registration_layout_number)
    RelativeLayout numberLayout;
    @BindView(R.id.registration_layout_otp)
    RelativeLayout otpLayout;
    @BindView(R.id.registration_number)
    EditTextPlus edRegistration;
    @BindView(R.id.registration_otp)
    EditTextPlus edVerification;
    @BindView(R.id.country_spinner)
    Spinner spnCountry;
    @BindView(R.id.resend_otp)
    TextViewPlus resendOtp;
    @BindView(R.id.whatsapp_btn)
    ButtonPlus btnWhatsApp;
    @BindView(R.id.text_phone_number)
    TextViewPlus tvPhoneNumber;
    @BindView(R.id.registration_btn)
    ButtonPlus btnContinue;

    ArrayList<String> countries;
    Tracker mTracker;
    private String otp = "";
    private GoogleSignInClient mSignInClient;
    String[] permission = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
    BroadcastReceiver messageReceiver;
    /**
     * Set by resendOtp. Cleared when a send reply or failure arrives or the number is edited.
     */
    boolean isResend = false;
    CountDownTimer countDownTimer;
    /**
     * Request code matched in onActivityResult for the phone-number hint picker started by
     * requestHint.
     */
    int RESOLVE_HINT = 100;
    /**
     * Country code joined to the number, e.g. "+44" and "12345" give "+4412345". It is rebuilt on
     * each send or verify, shown in the OTP step and logged with the login event.
     */
    String phoneNumber = "";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set once verifyOtp has queued a code. After that, onUpdateSuccess treats a success in the
     * OTP step as a completed login.
     */
    private Boolean verified = false;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        // Registers this activity with MessageReceiver so that received message text reaches
        // messageReceived.
        MessageReceiver.bindListener(this);
        // sendOtp and verifyOtp take the text before the first space of the selected entry as the
        // country code.
        countries = Constants.getCountryList();
        ArrayAdapter countryAdapter = new ArrayAdapter<String>(this, R.layout.list_item_country_spinner,
                countries);
        countryAdapter.setDropDownViewResource(R.layout.list_item_country_spinner_dropdown);
        spnCountry.setAdapter(countryAdapter);
        edRegistration.addTextChangedListener(this);
        // Must run after ButterKnife.bind, because attaching the click listener there makes the
        // button clickable, and Continue would then start enabled with an empty number.
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));

        FirstepApplication application = (FirstepApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Login");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("View")
                .setAction("Login")
                .build());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("login_view", null);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mSignInClient = GoogleSignIn.getClient(this, gso);
        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(getApplicationContext());
        for (String signature : appSignatureHelper.getAppSignatures()) {
            Log.e("signature", signature);
        }
        // Defaults are loaded first so that getBoolean(OTP_OPTION) has a value even before the
        // fetch in fetchWelcome completes.
        mFirebaseRemoteConfig = GenericUtils.setRemoteConfig();
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        fetchWelcome();
    }

    /**
     * Forces sendOtp down its send branch even while the OTP step is showing. The flag is cleared
     * when the reply or failure arrives.
     */
    public void resendOtp(View view) {
        isResend = true;
        sendOtp();
    }

    /**
     * Opens the fixed chat address in the URI with an ACTION_VIEW intent and prefilled text asking
     * for an OTP. This button is shown in place of the resend link when OTP_OPTION is false.
     */
    public void whatsappOtp(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/910000000000?text=Please%20send%20me%20an%20OTP")));
    }

    /**
     * Fetches and activates remote config in one call. The listener is bound to this activity, so
     * it is dropped if the activity stops first.
     */
    private void fetchWelcome() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        task.getResult();
                    }
                });
    }

    /**
     * Handles Continue in both steps. In the number step, or on any resend, it disables Continue
     * and the resend link, posts the number and country code, and starts the countdown. In the OTP
     * step without a resend, it hands over to verifyOtp. An empty number only shows a toast.
     */
    @OnClick(R.id.registration_btn)
    public void sendOtp() {
        // Read again on every tap, so a value activated after onCreate takes effect.
        if (mFirebaseRemoteConfig.getBoolean(OTP_OPTION)) {
            btnWhatsApp.setVisibility(View.GONE);
            resendOtp.setVisibility(View.VISIBLE);
        } else {
            resendOtp.setVisibility(View.GONE);
            btnWhatsApp.setVisibility(View.VISIBLE);
        }

        if (!edRegistration.getText().toString().equals("")) {
            // A hidden number field means onUpdateSuccess has already moved the screen to the OTP
            // step.
            if (edRegistration.getVisibility() != View.VISIBLE && !isResend) {
                verifyOtp();
            } else {
                // Continue comes back on with the send reply, its failure, or on editing the number.
                // The resend link comes back only when the countdown ends.
                disableButton();
                resendOtp.setEnabled(false);
                resendOtp.setTextColor(getResources().getColor(R.color.history_inactive));
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("contact_number", edRegistration.getText().toString());
                    // The entry text up to the first space becomes the code, e.g. "+44 United
                    // Kingdom" gives "+44"; an entry with no space is used whole.
                    jsonObject.put("country_code", countries.get(spnCountry.getSelectedItemPosition()).split(" ")[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                phoneNumber = countries.get(spnCountry.getSelectedItemPosition()).split(" ")[0] + edRegistration.getText().toString();
                // This activity is passed as the RegistrationInjector, so the reply returns to
                // onUpdateSuccess or onUpdateFailed.
                SendOtpDataNew otpData = new SendOtpDataNew(this);
                otpData.uploadData(jsonObject);
                // The countdown starts when the request is sent, not when it succeeds, so a failed
                // send still keeps the resend link off for 30 seconds.
                startCountDown();
            }
        } else {
            Toast.makeText(this, getString(R.string.error_enter_number), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the number, the country code and the entered code. phoneNumber is rebuilt from the
     * current spinner choice. An empty code field only shows a toast.
     */
    public void verifyOtp() {
        if (!edVerification.getText().toString().equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("contact_number", edRegistration.getText().toString());
                String cc = countries.get(spnCountry.getSelectedItemPosition()).split(" ")[0];
                jsonObject.put("country_code", cc);
                jsonObject.put("otp_code", edVerification.getText().toString());
                phoneNumber = cc + edRegistration.getText().toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            VerifyOtpDataNew verifyOtpData = new VerifyOtpDataNew(this);
            verifyOtpData.uploadData(jsonObject);
            // Set right after the request is queued, before any reply, so the next success in the
            // OTP step is handled as a login.
            verified = true;
        } else {
            Toast.makeText(this, "Please enter OTP", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUpdateSuccess(RegistrationResponse response) {
        // This is the same test sendOtp uses. In the OTP step with no resend pending, the reply
        // answers a verify; if verified is still unset, the send is run again.
        if (edRegistration.getVisibility() != View.VISIBLE && !isResend) {
            Toast.makeText(LoginActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
            if (verified) {
                PreferenceUtil.setInt(getApplicationContext(), "screen_number", 22);
                PreferenceUtil.setUserId(getApplicationContext(), response.getData());
                PreferenceUtil.setProfileCompleted(getApplicationContext(), true);
                PreferenceUtil.setUserRegistered(getApplicationContext(), true);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Login Complete")
                        .build());
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                Bundle params = new Bundle();
                params.putString("phone_number", phoneNumber);
                mFirebaseAnalytics.logEvent("login", params);
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // CLEAR_TASK together with NEW_TASK leaves HomeActivity as the only activity in a
                // new task, so Back cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityWithAnimation(intent);
            } else {
                sendOtp();
            }
            return;
        }

        // This is a send reply. The method clears the resend flag, starts the SMS retriever and
        // switches the layout to the OTP step.
        isResend = false;
        startSMSListener();
        numberLayout.setVisibility(View.GONE);
        // Hiding this field is what later makes sendOtp and this method treat Continue taps and
        // replies as belonging to the OTP step.
        edRegistration.setVisibility(View.GONE);
        otpLayout.setVisibility(View.VISIBLE);
        enableButton();
        tvPhoneNumber.setText(phoneNumber);
        edVerification.requestFocus();
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateFailed(ApiError apiError) {
        // A failed send leaves Continue usable, and the next tap in the OTP step verifies.
        isResend = false;
        enableButton();
        // The countdown keeps running, so the resend link stays off until it ends, even after a
        // failure.
        Toast.makeText(LoginActivity.this, apiError.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the OTP field with the text passed in. The code is only submitted when the user taps
     * Continue.
     */
    @Override
    public void messageReceived(String message) {
        otp = message;
        edVerification.setText(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        stopSMSListener();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Asks the credentials API for the device's phone-number picker. The choice comes back to
     * onActivityResult under RESOLVE_HINT.
     */
    private void requestHint() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent intent = Credentials.getClient(this).getHintPickerIntent(hintRequest);

        try {
            startIntentSenderForResult(intent.getIntentSender(),
                    RESOLVE_HINT, null, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESOLVE_HINT) {
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
            }
        }
    }

    /**
     * Starts the SMS retriever so that a matching incoming SMS can be delivered to the app.
     * Neither listener acts on the task result.
     */
    private void startSMSListener() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Unregisters only when messageReceiver has been set, since unregistering a receiver that was
     * never registered throws.
     */
    private void stopSMSListener() {
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
    }

    private void startCountDown() {
        // One countdown at a time: a new send restarts it.
        if (countDownTimer != null) countDownTimer.cancel();
        // Ticks each second for 30 seconds. The label shows whole seconds left by integer
        // division, e.g. 12500 ms gives "RESEND OTP (12)".
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                resendOtp.setText("RESEND OTP (" + millisUntilFinished / 1000 + ")");
            }

            public void onFinish() {
                resendOtp.setEnabled(true);
                resendOtp.setTextColor(getResources().getColor(R.color.white));
                resendOtp.setText("RESEND OTP");
            }
        }.start();
    }

    /**
     * Returns to the number step. With the number field visible again, the next Continue sends a
     * fresh OTP instead of verifying. The SMS listener is stopped, but the countdown is left
     * running.
     */
    @OnClick(R.id.edit_phone_number)
    public void editPhoneNumber() {
        isResend = false;
        stopSMSListener();
        numberLayout.setVisibility(View.VISIBLE);
        edRegistration.setVisibility(View.VISIBLE);
        otpLayout.setVisibility(View.GONE);
        tvPhoneNumber.setText(phoneNumber);
        edRegistration.requestFocus();
    }

    /**
     * Registered on edRegistration only, so edits to the OTP field leave Continue as it is.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!edRegistration.getText().toString().equals("")) {
            enableButton();
        } else {
            disableButton();
        }
    }

    /**
     * Clickability and colour change together, so the button's look shows whether a tap reaches
     * sendOtp.
     */
    private void disableButton() {
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_personal));
    }
}
