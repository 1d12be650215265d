/*
 * Onboarding step for the time of birth, shown as three wheel pickers for a 12-hour clock: hour
 * 1–12, minute 0–59 and AM/PM as 0 or 1. onCreate styles the pickers and sets their ranges, then
 * getLocalData restores a saved "hh:mm AM" string from the JSON in preferences. continueNext
 * writes both the raw picker values and that formatted string back into the same JSON, while
 * skipBirthTime either deletes the string or moves on without one. isEditCall decides whether
 * saving closes the screen or advances to BirthLocationActivity. It also decides whether back uses
 * the back stack or reopens BirthDateActivity.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.NumberPicker;
import in.evdavio.android.core.widgets.TextViewPlus;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthTimeActivity extends BaseActivity {

    /**
     * Log tag shared by the picker listeners below.
     */
    private static String TAG = "NumberPicker";

    @BindView(R.id.number_picker_hours) NumberPicker numberPickerHours;
    @BindView(R.id.number_picker_minutes) NumberPicker numberPickerMinutes;
    @BindView(R.id.number_picker_am_pm) NumberPicker numberPickerAMPM;
    @BindView(R.id.ob_header_title) TextViewPlus tvTitle;
    @BindView(R.id.ob_btn_skip) TextViewPlus btSkip;
    @BindView(R.id.ob_btn_continue) ButtonPlus btnContinue;
    /**
     * Set from the launching Intent in onCreate, defaulting to false; every later method reads it.
     */
    Boolean isEditCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth_time2);
        ButterKnife.bind(this);

        numberPickerHours.setDividerColor(ContextCompat.getColor(this, R.color.transparent));
        numberPickerMinutes.setDividerColor(ContextCompat.getColor(this, R.color.transparent));
        numberPickerAMPM.setDividerColor(ContextCompat.getColor(this, R.color.transparent));

        // Hours and minutes use a format string taken from resources; AM/PM gets its own formatter
        // below.
        numberPickerHours.setFormatter(getString(R.string.number_picker_formatter));
        numberPickerMinutes.setFormatter(getString(R.string.number_picker_formatter));
        // Index 0 shows AM and index 1 shows PM, matching the 0/1 meridian value that continueNext
        // stores.
        final String[] arrayString = {"AM", "PM"};
        numberPickerAMPM.setMinValue(0);
        numberPickerAMPM.setMaxValue(1);

        numberPickerAMPM.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // The index is valid only while this picker's range stays 0–1; a wider range would
                // throw ArrayIndexOutOfBoundsException.
                return arrayString[value];
            }
        });

        numberPickerHours.setSelectedTextColor(ContextCompat.getColor(this, R.color.ob_personal));
        numberPickerMinutes.setSelectedTextColor(ContextCompat.getColor(this, R.color.ob_personal));
        numberPickerAMPM.setSelectedTextColor(ContextCompat.getColor(this, R.color.ob_personal));

        numberPickerHours.setTextColor(ContextCompat.getColor(this, R.color.ob_grey));
        numberPickerMinutes.setTextColor(ContextCompat.getColor(this, R.color.ob_grey));
        numberPickerAMPM.setTextColor(ContextCompat.getColor(this, R.color.ob_grey));

        numberPickerHours.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/RozhaOne-Regular.ttf"));
        numberPickerMinutes.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/RozhaOne-Regular.ttf"));
        numberPickerAMPM.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/RozhaOne-Regular.ttf"));

        // Hours run 1–12 with no zero value, matching the 12-hour string that continueNext builds.
        numberPickerHours.setMaxValue(12);
        numberPickerHours.setMinValue(1);

        numberPickerMinutes.setMaxValue(59);
        numberPickerMinutes.setMinValue(0);

        numberPickerAMPM.setMaxValue(1);
        numberPickerAMPM.setMinValue(0);

        numberPickerHours.setFadingEdgeEnabled(true);
        numberPickerMinutes.setFadingEdgeEnabled(true);
        numberPickerAMPM.setFadingEdgeEnabled(true);

        numberPickerHours.setScrollerEnabled(true);
        numberPickerMinutes.setScrollerEnabled(true);
        numberPickerAMPM.setScrollerEnabled(true);

        // Wrapping lets scrolling past 12 return to 1, and past 59 return to 0.
        numberPickerHours.setWrapSelectorWheel(true);
        numberPickerMinutes.setWrapSelectorWheel(true);
        numberPickerAMPM.setWrapSelectorWheel(true);

        // Tapping the hour picker only logs; it does not change the selection.
        numberPickerHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Click on current value");
            }
        });

        // Only logs the change; the value is read from the picker when saving.
        numberPickerAMPM.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.d(TAG, String.format(Locale.US,"oldVal: %d, newVal: %d", oldVal, newVal));
            }
        });

        // Runs after the ranges are set, so the restored or default values fall inside each
        // picker's min–max.
        getLocalData();

        isEditCall = getIntent().getBooleanExtra("isEditCall", false);
        // Edit mode labels the button Save, and onboarding labels it Continue.
        if (isEditCall) {
            btSkip.setVisibility(View.VISIBLE);
            btnContinue.setText(getString(R.string.text_save));
        } else {
            btSkip.setVisibility(View.VISIBLE);
            btnContinue.setText(getString(R.string.text_continue));
        }
    }

    @OnClick(R.id.ob_btn_skip)
    public void skipBirthTime() {
        // In edit mode, skipping deletes any stored birth_time string and closes the screen; hour,
        // min and meridian keys from an earlier save stay in the JSON.
        if (isEditCall) {
            String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
            try {
                JSONObject savedData = new JSONObject(jsonString);
                savedData.remove("birth_time");
                PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), savedData.toString());
                PreferenceUtil.setPersonalDataUpdated(getApplicationContext(), true);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // In onboarding, skipping logs the analytics event, records screen 4 and moves to the
            // location step without writing any time.
            FirebaseAnalytics.getInstance(this).logEvent("ob_personal_birth_t_complete", null);
            PreferenceUtil.setInt(this, "screen_number", 4);
            startActivityWithAnimation(new Intent(this, BirthLocationActivity.class));
        }
    }

    private void getLocalData() {
        // The name and the time are parsed in separate try blocks, so a missing time still lets
        // the header show the name.
        String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject savedData = new JSONObject(jsonString);
            String firstName = savedData.getString("firstname");
            String lastName = savedData.getString("lastname");
            tvTitle.setText(firstName + " " + lastName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject savedData = new JSONObject(jsonString);
            String birthTime = savedData.getString("birth_time");
            // Parses the "hh:mm AM" shape that continueNext writes: for "07:05 PM" the colon is at
            // index 2 and the space at index 5, giving hour 7 from "07", minute 5 from "05" and
            // "PM".
            int hours = Integer.parseInt(birthTime.substring(0, birthTime.indexOf(":")));
            int minutes = Integer.parseInt(birthTime.substring(birthTime.indexOf(":") + 1, birthTime.indexOf(" ")));
            String amPm = birthTime.substring(birthTime.indexOf(" ") + 1, birthTime.length());
            int amPmInt;

            // Any suffix other than PM, in any letter case, counts as AM.
            if (amPm.equalsIgnoreCase("PM")) {
                amPmInt = 1;
            } else {
                amPmInt = 0;
            }

            numberPickerAMPM.setValue(amPmInt);
            numberPickerHours.setValue(hours);
            numberPickerMinutes.setValue(minutes);
        } catch (JSONException e) {
            // When no birth_time is stored, getString throws and the pickers default to 3:03 AM.
            e.printStackTrace();
            numberPickerHours.setValue(3);
            numberPickerMinutes.setValue(3);
            numberPickerAMPM.setValue(0);
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Edit mode returns through the back stack; onboarding reopens the date step with reverse
        // slide animations and closes this screen.
        if (isEditCall) {
            super.onBackPressed();
        } else {
            startActivityWithAnimation(new Intent(this, BirthDateActivity.class), R.anim.slide_exit_right_to_left, R.anim.slide_exit_left_to_right);
            finish();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));

        try {
            // Starts from the stored JSON, so fields saved by other screens are kept and only the
            // time keys are replaced.
            JSONObject savedData = new JSONObject(jsonString);

            // The raw picker values are stored next to the formatted string, with meridian 0 for
            // AM and 1 for PM.
            savedData.put("hour", numberPickerHours.getValue());
            savedData.put("min", numberPickerMinutes.getValue());
            savedData.put("meridian", numberPickerAMPM.getValue());

            StringBuffer birthTime = new StringBuffer("");
            // Single digits are zero-padded, so hour 7, minute 5 and PM produce "07:05 PM", the
            // shape getLocalData parses back.
            if (numberPickerHours.getValue() < 10) {
                birthTime.append("0");
                birthTime.append(numberPickerHours.getValue());
            } else {
                birthTime.append(numberPickerHours.getValue());
            }
            birthTime.append(":");

            if (numberPickerMinutes.getValue() < 10) {
                birthTime.append("0");
                birthTime.append(numberPickerMinutes.getValue());
            } else {
                birthTime.append(numberPickerMinutes.getValue());
            }

            birthTime.append(" ");

            if (numberPickerAMPM.getValue() == 0) {
                birthTime.append("AM");
            } else {
                birthTime.append("PM");
            }

            // Replaces any earlier birth_time before the whole object is written back under the
            // same preference key.
            savedData.put("birth_time", birthTime);
            PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), savedData.toString());
            if (isEditCall) {
                PreferenceUtil.setPersonalDataUpdated(getApplicationContext(), true);
                finish();
            } else {
                // Records screen 4 and moves to the location step.
                PreferenceUtil.setInt(this, "screen_number", 4);
                startActivityWithAnimation(new Intent(this, BirthLocationActivity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
