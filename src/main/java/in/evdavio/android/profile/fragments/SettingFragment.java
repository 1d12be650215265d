/*
 * Settings screen that keeps an in-memory copy of the stored profile JSON and shows its visibility
 * and print flags on two switches. Each switch change goes to the server whole through
 * TemplateData, and the flag is also saved on its own. Outside of delete, the preference JSON is
 * rewritten only by the success callbacks, and a failed reply reloads the switches from it.
 * onCreateView must run before onActivityCreated because it reads the preference key. Logout and
 * delete both clear preferences and restart at IntroScreenActivity in a fresh task.
 */
package in.evdavio.android.profile.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseFragment;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.activities.IntroScreenActivity;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;
import in.evdavio.android.onboarding.onboardingRequest.TemplateResponse;
import in.evdavio.android.onboarding.onboardingRequest.personalRequest.PersonalData;
import in.evdavio.android.onboarding.onboardingRequest.templateRequest.TemplateData;
import in.evdavio.android.onboarding.onboardingRequest.templateRequest.TemplateInjector;
import in.evdavio.android.profile.activities.AboutActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends BaseFragment implements TemplateInjector, OnboardingInjector {

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached;
     * onUpdateFailed checks it before reloading.
     */
    private Context context;

    /**
     * Working copy of the profile JSON: the switch listeners put flags into it and upload it
     * whole. It is null until the preference is parsed and again after a delete, and each listener
     * and reply skips its upload or save while it is null.
     */
    JSONObject jsonObject;
    /**
     * Kept as a field so the checkbox listener can toggle the delete dialog's positive button
     * after the dialog is created.
     */
    private AlertDialog dialog;
    private CheckBox checkBox;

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

    /**
     * Preference key under which the profile JSON is stored, read from resources in onCreateView.
     */
    String preferenceString;
    /**
     * Stays empty when the stored JSON has no country_code.
     */
    String countryCodeValue = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        version_code.setText("V2.0 /dev/ 48\nrelease");
        preferenceString = view.getResources().getString(R.string.ob_pref_json_key);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The switches are set from the stored JSON before their listeners are attached, so this
        // first setChecked neither uploads nor shows a dialog.
        loadSettingsFromSharedPref();

        disableProfile.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Without a parsed JSON only the explainer text and dialog change, and nothing is
                // uploaded.
                if (jsonObject != null) {
                    try {
                        // The flag goes both into the JSON and into its own boolean preference;
                        // the upload still runs if either put throws.
                        jsonObject.put("is_active", isChecked);
                        PreferenceUtil.setBoolean(context, "is_active", isChecked);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new TemplateData(SettingFragment.this).uploadData(jsonObject);
                }

                // Only turning visibility off shows a dialog; turning it on just updates the
                // explainer.
                if (isChecked) {
                    active_inactive_explainer.setText("Anyone with the private link can view your profile");
                } else {
                    active_inactive_explainer.setText("Your profile is unpublished and no longer visible");
                    showSettingInfoDialog(getString(R.string.visibility_dialog_disable));
                }
            }
        });
        printView.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (jsonObject != null) {
                    try {
                        jsonObject.put("is_print_pdf_enable", isChecked);
                        PreferenceUtil.setBoolean(context, "is_print_pdf_enable", isChecked);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new TemplateData(SettingFragment.this).uploadData(jsonObject);
                }
                // Both directions show a dialog here, unlike the visibility switch.
                if (isChecked) {
                    print_explainer.setText("PDF print option on the web is enabled");
                    showSettingInfoDialog(getString(R.string.print_dialog_enable));
                } else {
                    print_explainer.setText("PDF print option on the web is disabled");
                    showSettingInfoDialog(getString(R.string.print_dialog_disable));
                }
            }
        });

        // Parses the stored JSON a second time, replacing the object loadSettingsFromSharedPref
        // built. The assignment comes before getString, so a missing country_code still leaves
        // jsonObject set and countryCodeValue empty.
        final String jsonString = PreferenceUtil.getString(context, preferenceString);

        try {
            jsonObject = new JSONObject(jsonString);
            countryCodeValue = jsonObject.getString("country_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    /**
     * Parses the stored JSON into jsonObject and sets both switches. The profile shows as active
     * only when uuid is non-empty and is_active is true; for example, uuid "" with is_active true
     * turns it off. getBoolean throws when a key is missing, and the catch then skips every later
     * step, so a missing is_active leaves the print switch untouched as well.
     */
    public void loadSettingsFromSharedPref() {
        String jsonString = PreferenceUtil.getString(context, preferenceString);
        try {
            jsonObject = new JSONObject(jsonString);
            String uuid = jsonObject.getString("uuid");
            boolean is_active = jsonObject.getBoolean("is_active");
            boolean is_print_pdf_enable = jsonObject.getBoolean("is_print_pdf_enable");
            if (uuid != null && !uuid.isEmpty() && is_active) {
                enableProfile();
            } else {
                disableProfile();
            }
            if (!is_print_pdf_enable) {
                disablePrint();
            } else {
                enablePrint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a cancelable dialog from dialog_alert showing the given message; it needs context, so
     * it works only while the fragment is attached.
     */
    public void showSettingInfoDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.dialog_alert, null);
        builder.setView(dialoglayout);
        TextView textView = dialoglayout.findViewById(R.id.dialog_message);
        textView.setText(message);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Saves the whole JSON, including every pending edit, only after the server accepts it. After
     * a delete it is null, and nothing is written. The switch's context is used because context
     * is null when the reply comes after the user has left the tab.
     */
    @Override
    public void onUpdateSuccess(TemplateResponse response) {
        if (jsonObject != null)
            PreferenceUtil.setString(disableProfile.getContext(), preferenceString,
                    jsonObject.toString());
    }

    /**
     * Writes the whole JSON under the same key once the OnboardingInjector upload reports success,
     * and is skipped once jsonObject is null after a delete.
     */
    @Override
    public void onUpdateSuccess(OnboardingResponse response) {
        if (jsonObject != null)
            PreferenceUtil.setString(context, preferenceString, jsonObject.toString());
    }

    /**
     * On failure, the preference JSON is not rewritten and stays as last saved. The settings are
     * loaded back from it: a switch that changes back fires its listener, which puts the saved
     * value into jsonObject and its flag and uploads it. After a delete, or once the user has left
     * the tab, nothing is put back.
     */
    @Override
    public void onUpdateFailed(ApiError error) {
        if (jsonObject != null && context != null)
            loadSettingsFromSharedPref();
    }

    /**
     * When the switch state changes and its listener is attached, setChecked fires that listener,
     * which uploads the JSON. The same holds for the other three setters.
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
     * Asks for confirmation first. The positive button resets screen_number, clears all
     * preferences and opens IntroScreenActivity. CLEAR_TASK with NEW_TASK drops the existing back
     * stack, so back does not return here.
     */
    @OnClick(R.id.logout)
    public void logout(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        builder.setMessage(R.string.logout_dialog_title)
                .setPositiveButton(R.string.delete_dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PreferenceUtil.setInt(context, "screen_number", 0);
                        PreferenceUtil.clearAllPreferences(context);
                        Intent intent = new Intent(context, IntroScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.delete_dialog_negative, null)
                .setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.delete)
    public void deleteUser(View view) {

        // The confirming checkbox must be ticked before the positive button works.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        View checkBoxView = LayoutInflater.from(context).inflate(R.layout.checkbox_dialog, null);
        checkBox = checkBoxView.findViewById(R.id.checkbox);
        // Read when the dialog opens, so the delete works from the stored JSON and drops any
        // unsaved switch edits held in jsonObject.
        final String jsonString = PreferenceUtil.getString(context, preferenceString);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    enableDialogPositiveButton();
                } else {
                    disableDialogPositiveButton();
                }
            }
        });
        builder.setView(checkBoxView)
                .setTitle(R.string.delete_dialog_title)
                .setPositiveButton(R.string.delete_dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Does nothing if the profile JSON was never parsed.
                        if (jsonObject != null) {
                            try {
                                jsonObject = new JSONObject(jsonString);
                                // Marks the name, for example firstname "abc" becomes
                                // "abc_delete". getString throws if firstname is missing, and the
                                // catch then skips every later step, including the logout.
                                String deletedFirstName = jsonObject.getString("firstname") + "_delete";
                                jsonObject.put("firstname",deletedFirstName);
                                new PersonalData(SettingFragment.this).uploadData(jsonObject);

                                // The same object, now also with is_active false, goes to the
                                // template upload.
                                jsonObject.put("is_active", false);
                                new TemplateData(SettingFragment.this).uploadData(jsonObject);

                                PreferenceUtil.setString(context,
                                        preferenceString,
                                        jsonObject.toString());

                                PreferenceUtil.setInt(context, "screen_number", 0);
                                PreferenceUtil.clearAllPreferences(context);
                                // The uploads' replies must not write the cleared profile back.
                                jsonObject = null;
                                Intent intent = new Intent(context, IntroScreenActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
        // Must follow show(): AlertDialog creates its buttons only then, so getButton would return
        // null earlier. Starting disabled forces the checkbox to be ticked first.
        disableDialogPositiveButton();
    }

    /**
     * Disables and greys the delete dialog's positive button; dialog must already be shown.
     */
    private void disableDialogPositiveButton() {
        //Disable ok button
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        //Grey out ok button
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.btn_disable));
    }

    /**
     * Re-enables the button in the ob_purple colour when the checkbox is ticked.
     */
    private void enableDialogPositiveButton() {
        //Enable ok button
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        //Restore ok button colour
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.ob_purple));
    }

    @OnClick(R.id.about)
    public void aboutClick(View view) {
        startActivityWithAnimation(new Intent(context, AboutActivity.class));
    }

    @OnClick(R.id.share)
    public void shareApp(View view) {
        // Hands a plain-text share message to any app that accepts ACTION_SEND.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the Firstep app at: https://play.google.com/store/apps/details?id=in.evdavio.android");
        sendIntent.setType("text/plain");
        startActivityWithAnimation(sendIntent);
    }

    @OnClick(R.id.drawer_item_support)
    public void supportClick(View view) {

        // ACTION_SENDTO with a mailto Uri limits the choice to email apps; the subject is fixed
        // and the body empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",getString(R.string.support_email), null));

        intent.putExtra(Intent.EXTRA_SUBJECT, "Hello");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startActivityWithAnimation(Intent.createChooser(intent, "Send email..."));
    }
}
