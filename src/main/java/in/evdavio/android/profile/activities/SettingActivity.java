/*
 * Settings screen that reads the saved profile JSON from preferences, shows its visibility and
 * PDF-print flags as two switches, and uploads the whole JSON whenever a switch is flipped. Each
 * flip goes through TemplateData with this activity as the callback. onUpdateSuccess writes the
 * in-memory JSON back to preferences, and onUpdateFailed reloads the stored JSON so the switches
 * return to the last accepted state. The jsonObject field is the state shared by the listeners,
 * the callbacks and the delete flow. The delete flow sets it to null so that late replies write
 * nothing. Logout and delete both clear preferences and restart at the intro screen in a fresh
 * task.
 */
package in.evdavio.android.profile.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.FirstepApplication;
import in.evdavio.android.R;
import in.evdavio.android.ads.activities.AdsViewActivity;
import in.evdavio.android.ads.activities.AdsWaitlistActivity;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.activities.IntroScreenActivity;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;
import in.evdavio.android.onboarding.onboardingRequest.TemplateResponse;
import in.evdavio.android.onboarding.onboardingRequest.personalRequest.PersonalData;
import in.evdavio.android.onboarding.onboardingRequest.templateRequest.TemplateData;
import in.evdavio.android.onboarding.onboardingRequest.templateRequest.TemplateInjector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed as the callback to the TemplateData and PersonalData uploads, whose replies arrive in the
 * onUpdateSuccess overloads and onUpdateFailed.
 */
public class SettingActivity extends BaseActivity implements TemplateInjector,OnboardingInjector {

    @BindView(R.id.disable_profile)
    SwitchCompat disableProfile;
    @BindView(R.id.print_view)
    SwitchCompat printView;
    @BindView(R.id.active_inactive_explainer)
    TextViewPlus active_inactive_explainer;
    @BindView(R.id.print_explainer)
    TextViewPlus print_explainer;
    @BindView(R.id.version_code)
    TextViewPlus version_code;
    @BindView(R.id.bottom_nav)
    BottomNavigationView bottomNavigationView;
    /**
     * Parsed copy of the stored profile JSON, edited in place by the switch listeners and uploaded
     * whole. It is null before any successful parse and after a confirmed delete.
     */
    JSONObject jsonObject;

    private FirebaseAnalytics mFirebaseAnalytics;

    Tracker mTracker;
    /**
     * Delete confirmation dialog, kept in a field so the checkbox listener can reach its positive
     * button.
     */
    private AlertDialog dialog;
    private CheckBox checkBox;
    String user_id = "";
    /**
     * Stays empty if the stored JSON has no country_code or fails to parse, which sends the
     * connections tab to the waitlist screen.
     */
    String countryCodeValue = "";

    /**
     * Each handled tab opens its screen and finishes this one, so settings does not stay on the
     * back stack behind it.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavigationMethod = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            int id = item.getItemId();
            switch (id) {
                case R.id.home:
                    startActivityWithAnimation(new Intent(getApplicationContext(),
                            ProfileActivity.class));
                    finish();
                    break;
                case R.id.connections:
                    // Only the exact string "+91" opens AdsViewActivity; "+1", or an empty value
                    // left by a failed parse, opens AdsWaitlistActivity.
                    if (countryCodeValue.equals("+91"))
                        startActivityWithAnimation(new Intent(getApplicationContext(),
                                AdsViewActivity.class));
                    else
                        startActivityWithAnimation(new Intent(getApplicationContext(),
                                AdsWaitlistActivity.class));
                    finish();
                    break;
                case R.id.insights:
                    startActivityWithAnimation(new Intent(getApplicationContext(),
                            ProfileInsightsActivity.class));
                    finish();
                    break;
            }
            // Removes the transition animation so tab switches look instant; this runs for every
            // item, including the settings item, which matches no case.
            overridePendingTransition(0, 0);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Runs before the switch listeners are attached, so setting the switches from stored
        // values here uploads nothing and opens no dialogs.
        loadSettingsFromSharedPref();
        // Fixed text for the version label, not read from the installed package.
        String versionCode = "V2.0 /dev/ 48\nrelease";
        version_code.setText(versionCode);

        // Set before the listener is attached, so marking this screen's own tab does not trigger
        // navigation.
        bottomNavigationView.setSelectedItemId(R.id.settings);
        // A null tint list keeps the icons in their own colours.
        bottomNavigationView.setItemIconTintList(null);

        bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavigationMethod);

        // Shared application tracker; only the delete flow sends hits with it.
        mTracker = ((FirstepApplication) getApplication()).getDefaultTracker();

        disableProfile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without parsed JSON, the switch still updates its label and dialog, but nothing
                // is uploaded.
                if (jsonObject!=null) {
                    try {
                        jsonObject.put("is_active", isChecked);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Uploads the whole object, not just the flipped flag. The reply lands in
                    // onUpdateSuccess(TemplateResponse) or onUpdateFailed.
                    new TemplateData(SettingActivity.this).uploadData(jsonObject);
                }
                if (isChecked) {
                    active_inactive_explainer.setText("Anyone with the private link can view your profile");
                } else {
                    active_inactive_explainer.setText("Your profile is unpublished and no longer visible");
                    // Only turning visibility off shows an info dialog; turning it on just changes
                    // the label.
                    showSettingInfoDialog(getString(R.string.visibility_dialog_disable));
                }
            }
        });
        printView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (jsonObject!=null) {
                    try {
                        jsonObject.put("is_print_pdf_enable", isChecked);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new TemplateData(SettingActivity.this).uploadData(jsonObject);
                }
                if (isChecked) {
                    print_explainer.setText("PDF print option on the web is enabled");
                    // Both print states show a dialog, each with its own message.
                    showSettingInfoDialog(getString(R.string.print_dialog_enable));
                } else {
                    print_explainer.setText("PDF print option on the web is disabled");
                    showSettingInfoDialog(getString(R.string.print_dialog_disable));
                }
            }
        });

        // Parses the same stored JSON again, this time to read country_code, and replaces the
        // object that loadSettingsFromSharedPref set.
        String jsonResponse = PreferenceUtil.getString(SettingActivity.this,
                getResources().getString(R.string.ob_pref_json_key));

        try {
            jsonObject = new JSONObject(jsonResponse);
            countryCodeValue = jsonObject.getString("country_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the stored JSON into jsonObject and sets both switches from it. The profile counts as
     * visible only when uuid is non-empty and is_active is true, so an empty uuid with is_active
     * true shows as hidden. A missing key or a parse error is logged and leaves the switches
     * unchanged; if only a key was missing, jsonObject already holds the new parse.
     */
    public void loadSettingsFromSharedPref() {
        String jsonResponse = PreferenceUtil.getString(SettingActivity.this,
                getResources().getString(R.string.ob_pref_json_key));
        try {
            jsonObject = new JSONObject(jsonResponse);
            String uuid = jsonObject.getString("uuid");
            boolean isActive = jsonObject.getBoolean("is_active");
            boolean isPrintableEnabled = jsonObject.getBoolean("is_print_pdf_enable");

            if ((uuid != null && !uuid.isEmpty()) && isActive) {
                enableProfile();
            } else {
                disableProfile();
            }

            if (!isPrintableEnabled) {
                disablePrint();
            } else {
                enablePrint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the given text in the dialog_alert layout. The dialog sets no buttons, and
     * setCancelable(true) lets the user dismiss it with back.
     */
    public void showSettingInfoDialog( String str) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the dialog supplies the container.
        View view = inflater.inflate(R.layout.dialog_alert, null);
        alertDialogBuilder.setView(view);
        TextView message = view.findViewById(R.id.dialog_message);
        message.setText(str);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Takes a View so it can serve as a click handler; it behaves like the system back button.
     */
    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * jsonObject already holds the toggled value, so the accepted state is what gets persisted.
     * After a delete it is null, and nothing is written.
     */
    @Override
    public void onUpdateSuccess(TemplateResponse templateResponse) {
        if (jsonObject != null)
            PreferenceUtil.setString(SettingActivity.this, getResources().getString(
                    R.string.ob_pref_json_key), jsonObject.toString());
    }

    /**
     * Does the same write as the TemplateResponse overload, for replies that carry an
     * OnboardingResponse.
     */
    @Override
    public void onUpdateSuccess(OnboardingResponse mOnboardingApiResponse) {
        if (jsonObject != null)
            PreferenceUtil.setString(SettingActivity.this, getResources().getString(
                    R.string.ob_pref_json_key), jsonObject.toString());
    }

    /**
     * Preferences are not written here. The stored JSON keeps its last accepted state, and the
     * settings are loaded back from it: a switch that changes back fires its listener, which puts
     * the saved value into jsonObject and uploads it. After a delete, or once the screen is
     * finishing, nothing is put back.
     */
    @Override
    public void onUpdateFailed(ApiError apiError) {
        if (jsonObject != null && !isFinishing())
            loadSettingsFromSharedPref();
    }

    /**
     * Once the switch listener is attached, setChecked fires it only when the checked state
     * actually changes.
     */
    public void enableProfile() {
        disableProfile.setChecked(true);
        active_inactive_explainer.setText(R.string.visibility_explainer_enabled);
    }

    public void disableProfile() {
        disableProfile.setChecked(false);
        active_inactive_explainer.setText(R.string.visibility_explainer_disabled);
    }

    public void enablePrint() {
        printView.setChecked(true);
        print_explainer.setText(R.string.print_explainer_enabled);
    }

    public void disablePrint() {
        printView.setChecked(false);
        print_explainer.setText(R.string.print_explainer_disabled);
    }

    /**
     * Asks for confirmation first; the negative button just dismisses the dialog and keeps
     * everything as is.
     */
    public void logout(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setMessage(R.string.logout_dialog_title)
                .setPositiveButton(R.string.delete_dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceUtil
                                .setInt(getApplicationContext(), "screen_number", 0);
                        // Removes every stored value, including the profile JSON and the
                        // screen_number written just before.
                        PreferenceUtil.clearAllPreferences(getApplicationContext());
                        Intent intent = new Intent(SettingActivity.this, IntroScreenActivity.class);
                        // Starts the intro screen in a new task and drops the current one, so back
                        // cannot return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.delete_dialog_negative, null)
                .setCancelable(true);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds a confirmation dialog whose positive button stays disabled until the checkbox is
     * ticked. Confirming renames and deactivates the profile on the server, sends analytics,
     * clears preferences and restarts at the intro screen.
     */
    public void deleteUser(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        LayoutInflater factory = LayoutInflater.from(this);
        final View view1 = factory.inflate(R.layout.checkbox_dialog, null);
        checkBox = view1.findViewById(R.id.checkbox);

        // Read once when the dialog opens. Confirming rebuilds jsonObject from this string, which
        // drops any in-memory edits whose uploads have not succeeded.
        final String jsonResponse = PreferenceUtil.getString(SettingActivity.this,
                getResources().getString(R.string.ob_pref_json_key));

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    enableDialogPositiveButton();
                } else {
                    disableDialogPositiveButton();
                }
            }
        });

        builder.setView(view1)
                .setTitle(R.string.delete_dialog_title)
                .setPositiveButton(R.string.delete_dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checks the field, not the string, so if jsonObject is already null,
                        // confirming does nothing.
                        if(jsonObject!=null) {

                            try {
                                jsonObject = new JSONObject(jsonResponse);

                                String firstname = jsonObject.getString("firstname");
                                // For example, a stored firstname "abc" is uploaded as
                                // "abc_delete".
                                firstname = firstname + "_delete";
                                jsonObject.put("firstname", firstname);

                                // The renamed profile goes through PersonalData; is_active is then
                                // set to false on the same object before the TemplateData upload.
                                new PersonalData(SettingActivity.this).uploadData(jsonObject);
                                jsonObject.put("is_active", false);

                                new TemplateData(SettingActivity.this).uploadData(jsonObject);
                                mFirebaseAnalytics = FirebaseAnalytics.getInstance(SettingActivity.this);
                                // Writes the changed JSON to preferences; clearAllPreferences
                                // further down removes it again along with everything else.
                                PreferenceUtil.setString(getApplicationContext(),
                                        getResources().getString(R.string.ob_pref_json_key),
                                        jsonObject.toString());
                                mTracker.setScreenName("DELETE_USER");

                                user_id = jsonObject.getString("user_id");

                                // The event carries user_id under the key given to set, and
                                // Firebase gets the same id under delete_user_id.
                                mTracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Action")
                                        .setAction("delete_user")
                                        .set("00", user_id)
                                        .build());

                                Bundle fbBundle = new Bundle();
                                fbBundle.putString("delete_user_id", user_id);
                                mFirebaseAnalytics.logEvent("delete_user", fbBundle);
                                PreferenceUtil.setInt(getApplicationContext(), "screen_number", 0);
                                PreferenceUtil.clearAllPreferences(getApplicationContext());
                                // The uploads' replies must not write the cleared profile back.
                                jsonObject = null;
                                Intent intent = new Intent(SettingActivity.this, IntroScreenActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.delete_dialog_negative, null);
        dialog = builder.create();
        dialog.show();
        // Buttons exist only after show(), so the positive button can be disabled only here; it
        // starts disabled until the checkbox is ticked.
        disableDialogPositiveButton();
    }

    /**
     * Needs dialog to be created and shown, because getButton has no button to return before that.
     */
    private void disableDialogPositiveButton() {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.btn_disable));
    }

    private void enableDialogPositiveButton() {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.ob_purple));
    }

    public void aboutClick(View v) {
        startActivityWithAnimation(new Intent(SettingActivity.this,
                AboutActivity.class));
    }

    /**
     * Hands a plain-text share message with the store link to whichever app the user picks.
     */
    public void shareApp(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the Firstep app at: https://play.google.com/store" +
                "/apps/details?id=in.evdavio.android");
        sendIntent.setType("text/plain");
        startActivityWithAnimation(sendIntent);
    }

    /**
     * ACTION_SENDTO with a mailto URI offers only email apps; the subject is prefilled and the
     * body is empty.
     */
    public void supportClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getString(R.string.support_email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Hello");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startActivityWithAnimation(Intent.createChooser(intent, "Send email..."));
    }
}
