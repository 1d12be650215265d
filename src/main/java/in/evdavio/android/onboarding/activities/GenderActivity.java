/*
 * Lets the user pick a gender with two text views and a height with either a wheel picker or a
 * list, keeping the picker value and the list selection on the same index into heightList.
 * onCreate builds the 37 height labels, styles the picker, and then reads the stored onboarding
 * JSON to fill the title and pre-select sex and height. A wheel change or a list tap goes through
 * showHeightList, which rebuilds the list. continueNext writes sex and the label at the picker's
 * value back into the same JSON preference, and isEditCall decides whether the screen then closes
 * or moves to the next onboarding step.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.NumberPicker;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.OnHeightSelected;
import in.evdavio.android.onboarding.adapters.HeightAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Onboarding step for gender and height. It stores "sex" as "Male" or "Female" and "height" as
 * the display string of the chosen entry, for example 5' 4". Next starts BirthDateActivity with
 * screen_number 2.
 */
public class GenderActivity extends BaseActivity implements OnHeightSelected {
    @BindView(R.id.ob_gender_male)
    TextViewPlus tvMale;
    @BindView(R.id.ob_gender_female)
    TextViewPlus tvFemale;
    @BindView(R.id.ob_rview_height)
    RecyclerView rviewHeight;
    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;
    @BindView(R.id.number_picker_height)
    NumberPicker numberPickerHeight;
    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;

    /**
     * 4' 0" to 7' 0" in steps of one inch. The picker value and the list position are both
     * indexes into this array.
     */
    String[] heightList;
    /**
     * "Male", "Female", or "" while nothing is chosen.
     */
    String sex = "";

    /**
     * Read from the intent in onCreate, after getLocalData has run. When true, Continue reads
     * Save, back returns to the caller, and continueNext closes the screen instead of advancing.
     */
    Boolean isEditCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        ButterKnife.bind(this);

        heightList = new String[37];
        for (int i = 0; i < heightList.length; i++) {
            // Index i maps to 4 + i/12 feet and i%12 inches, so i = 16 gives 5' 4" and the last
            // index, 36, gives 7' 0".
            heightList[i] = (4 + i / 12) + "' " + (i % 12) + "\"";
        }

        // Only a colour with zero alpha has any effect, and only from Android 10, where it removes
        // the divider lines.
        numberPickerHeight.setDividerColor(ContextCompat.getColor(this, R.color.transparent));
        numberPickerHeight.setMinValue(0);
        // One picker value per label, from 0 to 36.
        numberPickerHeight.setMaxValue(heightList.length - 1);
        numberPickerHeight.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                // i is a picker value, so it indexes heightList directly.
                return heightList[i];
            }
        });
        numberPickerHeight.setSelectedTextColor(ContextCompat.getColor(this, R.color.ob_personal));
        // Runs after setSelectedTextColor and reapplies the colour stored there. The middle value
        // stays ob_personal while the others turn ob_grey, which happens only from Android 10.
        numberPickerHeight.setTextColor(ContextCompat.getColor(this, R.color.ob_grey));
        // Affects only the middle value. The font file is loaded from the app's assets on every
        // onCreate.
        numberPickerHeight.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/RozhaOne-Regular.ttf"));
        numberPickerHeight.setFadingEdgeEnabled(true);
        // true is already the default; passing false would make the wheel ignore all touches.
        numberPickerHeight.setScrollerEnabled(true);
        // Scrolling stops at 4' 0" and 7' 0" instead of wrapping round.
        numberPickerHeight.setWrapSelectorWheel(false);
        // Keeps the list in step with the picker.
        numberPickerHeight.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is an index, and each change builds a new list adapter for it.
                showHeightList(newVal);
            }
        });

        rviewHeight.setLayoutManager(new LinearLayoutManager(this));

        tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the same option again only repaints it; nothing returns sex to "".
                selectSex("Male");
            }
        });
        tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex("Female");
            }
        });

        // Must run after the range is set, because it sets the picker value.
        getLocalData();
        isEditCall = getIntent().getBooleanExtra("isEditCall", false);

        if (isEditCall) {
            btnContinue.setText(getString(R.string.text_save));
        } else {
            btnContinue.setText(getString(R.string.text_continue));
        }
    }

    private void getLocalData() {
        // The string is parsed again in each of the three blocks below. A missing key in one
        // block, such as firstname, throws only there and does not stop sex or height from being
        // restored.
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
            // The server sends the codes "1" and "2"; onboarding stores the words.
            String storedSex = jsonObject.getString("sex");
            // Any other stored value leaves sex at "", so continueNext asks the user to choose.
            if (storedSex.equalsIgnoreCase("Male") || storedSex.equalsIgnoreCase("1")) {
                selectSex("Male");
            } else if (storedSex.equalsIgnoreCase("Female") || storedSex.equalsIgnoreCase("2")) {
                selectSex("Female");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Used when there is no stored height, or it is not in the list: 5' 4".
        int position = 16;
        try {
            JSONObject jsonObject = new JSONObject(string);
            String height = jsonObject.getString("height");
            // Labels are unique, so at most one index matches. The loop does not break, which
            // changes nothing here.
            for (int i = 0; i < heightList.length; i++) {
                if (heightList[i].equals(height)) {
                    position = i;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // setValue moves only the wheel, so showHeightList is called to build the list on the same
        // index.
        numberPickerHeight.setValue(position);
        showHeightList(position);
    }

    private void selectSex(String selected) {
        sex = selected;
        // The chosen option takes ob_personal and the other takes ob_grey, the same pair the
        // picker uses for its middle and side values.
        tvMale.setTextColor(ContextCompat.getColor(this, sex.equals("Male") ? R.color.ob_personal : R.color.ob_grey));
        tvFemale.setTextColor(ContextCompat.getColor(this, sex.equals("Female") ? R.color.ob_personal : R.color.ob_grey));
    }

    /**
     * HeightAdapter fixes its selection at construction, so a new adapter is set for each change.
     */
    private void showHeightList(int position) {
        // Passes this activity, which implements OnHeightSelected, along with heightList and the
        // chosen index.
        rviewHeight.setAdapter(new HeightAdapter(heightList, this, position));
        // Brings the chosen row into view, for example row 16 for the default 5' 4".
        rviewHeight.scrollToPosition(position);
    }

    @Override
    public void heightSelectedAt(int height) {
        numberPickerHeight.setValue(height);
        showHeightList(height);
    }

    public void onBack(View view) {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In edit mode back returns to the caller. During onboarding it opens NameActivity with
        // the exit slide animations and finishes this screen, so the screen is not left behind it.
        if (isEditCall) {
            super.onBackPressed();
        } else {
            this.startActivityWithAnimation(new Intent(this, NameActivity.class),
                    R.anim.slide_exit_right_to_left, R.anim.slide_exit_left_to_right);
            this.finish();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        // With no sex chosen, only a toast shows and nothing is saved. Height always has a value,
        // either the stored one or the 5' 4" default.
        if (sex.equals("")) {
            Toast.makeText(this, getString(R.string.error_complete_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        String string = PreferenceUtil.getString(this, this.getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject jsonObject = new JSONObject(string);
            jsonObject.put("sex", sex);
            // Stores the label, not the index; picker value 16 saves 5' 4".
            jsonObject.put("height", heightList[numberPickerHeight.getValue()]);
            PreferenceUtil.setString(this, this.getResources().getString(R.string.ob_pref_json_key), jsonObject.toString());
            if (isEditCall) {
                // Sets the personal-data-updated flag and closes without recording an onboarding
                // step.
                PreferenceUtil.setPersonalDataUpdated(getApplicationContext(), true);
                finish();
            } else {
                // Records step 2 before opening BirthDateActivity. Unlike the path in
                // onBackPressed, this activity is not finished here.
                PreferenceUtil.setInt(this, "screen_number", 2);
                this.startActivityWithAnimation(new Intent(this, BirthDateActivity.class));
            }
        } catch (JSONException e) {
            // On a parse failure nothing is stored and the screen stays open.
            e.printStackTrace();
        }
    }
}
