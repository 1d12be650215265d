/*
 * Onboarding screen for picking a birth date with three number pickers for day, month and year.
 * The pickers are filled from birth_date in the onboarding JSON stored in preferences, or from a
 * default date. On continue, day, month, year, a dd/MM/yyyy birth_date string and a computed age
 * are written back into that JSON. In the onboarding flow it then opens BirthTimeActivity; with
 * the isEditCall extra it marks personal data updated and finishes. Back goes to GenderActivity
 * unless editing.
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
import in.evdavio.android.core.utils.GenericUtils;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.NumberPicker;
import in.evdavio.android.core.widgets.TextViewPlus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthDateActivity extends BaseActivity {
    private static String TAG = "NumberPicker";
    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;
    /**
     * Field names and view ids differ: the hours picker holds days, the minutes picker months and
     * the am/pm picker years.
     */
    @BindView(R.id.number_picker_hours)
    NumberPicker numberPickerDays;
    @BindView(R.id.number_picker_minutes)
    NumberPicker numberPickerMonths;
    @BindView(R.id.number_picker_am_pm)
    NumberPicker numberPickerYears;
    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;

    /**
     * Boxed flag assigned in onCreate from the intent extra, with false as the default.
     */
    Boolean isEditCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth_date);
        ButterKnife.bind(this);
        numberPickerDays.setDividerColor(ContextCompat.getColor(this, R.color.transparent));
        numberPickerMonths.setDividerColor(ContextCompat.getColor(this, R.color.transparent));
        numberPickerYears.setDividerColor(ContextCompat.getColor(this, R.color.transparent));

        // Only day and year use the string-resource formatter, because months get their own
        // formatter below.
        numberPickerDays.setFormatter(getString(R.string.number_picker_formatter));
        numberPickerYears.setFormatter(getString(R.string.number_picker_formatter));
        // Index 0 is Jan and index 11 is Dec, so the months picker holds a zero-based month.
        final String[] arrayString = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};
        numberPickerMonths.setMinValue(0);
        numberPickerMonths.setMaxValue(11);
        // The formatter indexes arrayString directly, so the picker's range must stay within 0 to
        // 11.
        numberPickerMonths.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return arrayString[i];
            }
        });

        numberPickerDays.setSelectedTextColor(ContextCompat.getColor(this, R.color.ob_personal));
        numberPickerMonths.setSelectedTextColor(ContextCompat.getColor(this, R.color.ob_personal));
        numberPickerYears.setSelectedTextColor(ContextCompat.getColor(this, R.color.ob_personal));
        numberPickerDays.setTextColor(ContextCompat.getColor(this, R.color.ob_grey));
        numberPickerMonths.setTextColor(ContextCompat.getColor(this, R.color.ob_grey));
        numberPickerYears.setTextColor(ContextCompat.getColor(this, R.color.ob_grey));

        numberPickerDays.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/RozhaOne-Regular.ttf"));
        numberPickerMonths.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/RozhaOne-Regular.ttf"));
        numberPickerYears.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/RozhaOne-Regular.ttf"));
        // Days run from 1 to 31 for every month, and years from 1900 to 2010. The month range from
        // above is set again here.
        numberPickerDays.setMaxValue(31);
        numberPickerDays.setMinValue(1);
        numberPickerMonths.setMaxValue(11);
        numberPickerMonths.setMinValue(0);
        numberPickerYears.setMaxValue(2010);
        numberPickerYears.setMinValue(1900);

        // To enable fading edges
        numberPickerDays.setFadingEdgeEnabled(true);
        numberPickerMonths.setFadingEdgeEnabled(true);
        numberPickerYears.setFadingEdgeEnabled(true);
        // To enable scrolling
        numberPickerDays.setScrollerEnabled(true);
        numberPickerMonths.setScrollerEnabled(true);
        numberPickerYears.setScrollerEnabled(true);
        // To enable cycle mode (a.k.a wrap around)
        numberPickerDays.setWrapSelectorWheel(true);
        numberPickerMonths.setWrapSelectorWheel(true);
        numberPickerYears.setWrapSelectorWheel(true);

        numberPickerDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Click on current value");
            }
        });

        numberPickerYears.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.d(TAG, String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal));
            }
        });

        // Stored values are applied only after all ranges and formatters are set.
        getLocalData();
        isEditCall = getIntent().getBooleanExtra("isEditCall", false);

        if(isEditCall)
        {
            btnContinue.setText(getString(R.string.text_save));
        }else {
            btnContinue.setText(getString(R.string.text_continue));
        }

    }

    /**
     * The name and the date are parsed in separate try blocks, so a missing name still lets the
     * date load.
     */
    private void getLocalData() {
        String string = PreferenceUtil.getString(this, this.getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject jsonObject = new JSONObject(string);
            String firstName = jsonObject.getString("firstname");
            String lastName = jsonObject.getString("lastname");
            tvTitle.setText(firstName + " " + lastName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(string);
            String birthDate = jsonObject.getString("birth_date");
            // birth_date is read as day/month/year with a one-based month. For example,
            // "05/08/1995" gives day 5, month index 7 (Aug) and year 1995.
            String birthData[] = birthDate.split("/");
            int date = Integer.parseInt(birthData[0]);
            int month = Integer.parseInt(birthData[1]) - 1;
            int year = Integer.parseInt(birthData[2]);
            numberPickerYears.setValue(year);
            numberPickerDays.setValue(date);
            numberPickerMonths.setValue(month);
        } catch (JSONException e) {
            e.printStackTrace();
            // Default when no birth_date is stored: day 13, month index 3 (Apr), year 1995.
            numberPickerDays.setValue(13);
            numberPickerMonths.setValue(3);
            numberPickerYears.setValue(1995);
        }

    }

    public void onBack(View view) {
        this.onBackPressed();
    }

    /**
     * When editing, back returns to the caller; otherwise it opens GenderActivity with reverse
     * slide animations and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        if (isEditCall) {
            super.onBackPressed();
        } else {
            this.startActivityWithAnimation(new Intent(this, GenderActivity.class),
                    R.anim.slide_exit_right_to_left, R.anim.slide_exit_left_to_right);
            this.finish();
        }
    }

    /**
     * The separate "month" key stores the zero-based picker value, while birth_date below uses the
     * one-based month.
     */
    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        String string = PreferenceUtil.getString(this, this.getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject jsonObject = new JSONObject(string);
            jsonObject.put("day", numberPickerDays.getValue());
            jsonObject.put("month", numberPickerMonths.getValue());
            jsonObject.put("year", numberPickerYears.getValue());

            StringBuffer stringBuffer = new StringBuffer("");
            // Day and month are zero-padded to two digits. For example, day 5, month index 7 and
            // year 1995 give "05/08/1995".
            if (numberPickerDays.getValue() < 10) {
                stringBuffer.append("0");
                stringBuffer.append(numberPickerDays.getValue());
            } else {
                stringBuffer.append(numberPickerDays.getValue());
            }
            stringBuffer.append("/");
            if (numberPickerMonths.getValue() + 1 < 10) {
                stringBuffer.append("0");
                stringBuffer.append(numberPickerMonths.getValue() + 1);
            } else {
                stringBuffer.append(numberPickerMonths.getValue() + 1);
            }
            stringBuffer.append("/");
            stringBuffer.append(numberPickerYears.getValue());
            // The StringBuffer itself is stored; when the JSON is written out, it appears as its
            // text.
            jsonObject.put("birth_date", stringBuffer);

            String pattern = "dd/MM/yyyy";
            // The built string is parsed back into a Date only to compute the age.
            // SimpleDateFormat is lenient by default, so a day past the month's end rolls into the
            // next month for that calculation. A ParseException skips only the age, and the rest
            // is still saved.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date strDate = null;
            try {
                strDate = sdf.parse(stringBuffer.toString());
                // The age is the year difference that GenericUtils.getDiffYears returns between
                // the birth date and the current date.
                int years = GenericUtils.getDiffYears(strDate, new Date());
                jsonObject.put("age", years);
                Log.e("age", years + "");
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Saved before the branch, so both edit and onboarding modes keep the new date.
            PreferenceUtil.setString(this, this.getResources().getString(R.string.ob_pref_json_key), jsonObject.toString());
            if (isEditCall) {
                PreferenceUtil.setPersonalDataUpdated(getApplicationContext(), true);
                finish();
            } else {
                FirebaseAnalytics.getInstance(this).logEvent("ob_personal_birth_d_complete", null);
                // Screen number 3 is stored only in onboarding mode, before BirthTimeActivity
                // opens.
                PreferenceUtil.setInt(this, "screen_number", 3);
                this.startActivityWithAnimation(new Intent(this, BirthTimeActivity.class));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
