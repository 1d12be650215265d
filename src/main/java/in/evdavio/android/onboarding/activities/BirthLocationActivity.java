/*
 * Onboarding screen that collects the birth city and the current city. It fills them from a JSON
 * object kept in preferences and writes both back into that same object. onCreate binds the views,
 * loads the saved data, and only then attaches this activity as the text watcher for both fields.
 * From then on, afterTextChanged keeps each underline colour and the continue button in step with
 * whether the fields are empty. When launched with isEditCall true, saving closes the screen;
 * otherwise it moves on to IntroductionActivity, and back returns to BirthTimeActivity.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthLocationActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_intro) EditTextPlus edBirthCity;
    @BindView(R.id.et_current_city) EditTextPlus edCurrentCity;
    @BindView(R.id.ul_et_intro) View ulBirthCity;
    @BindView(R.id.ul_et_current_city) View ulCurrentCity;
    @BindView(R.id.ob_btn_continue) ButtonPlus btnContinue;
    @BindView(R.id.ob_header_title) TextViewPlus tvTitle;
    /**
     * Read from the launching Intent in onCreate and false when the extra is absent; onBackPressed
     * and continueNext rely on onCreate having set it.
     */
    Boolean isEditCall;

    /**
     * Picks which field gets focus: 1 focuses the current city, while 0 or any other value focuses
     * the birth city.
     */
    int editType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth_location);
        ButterKnife.bind(this);
        // Runs before the watchers are added, so its setText calls do not reach afterTextChanged;
        // it sets the button state itself through enableButton or disableButton.
        getLocalData();
        edCurrentCity.addTextChangedListener(this);
        edBirthCity.addTextChangedListener(this);
        isEditCall = getIntent().getBooleanExtra("isEditCall", false);
        editType = getIntent().getIntExtra("editType", 0);
        if (isEditCall) {
            btnContinue.setText(getString(R.string.text_save));
        } else {
            btnContinue.setText(getString(R.string.text_continue));
        }
        if (editType == 0) {
            edBirthCity.requestFocus();
        } else if (editType == 1) {
            edCurrentCity.requestFocus();
        } else {
            edBirthCity.requestFocus();
        }

    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (isEditCall) {
            // In edit mode, back simply returns to whichever screen opened this one.
            super.onBackPressed();
        } else {
            // During onboarding, back reopens the birth-time step with reverse slide animations
            // and closes this screen, rather than relying on the back stack.
            startActivityWithAnimation(new Intent(this, BirthTimeActivity.class), R.anim.slide_exit_right_to_left, R.anim.slide_exit_left_to_right);
            finish();
        }
    }

    private void getLocalData() {
        // The stored string is parsed twice, so a missing name does not stop the cities from
        // loading, and the reverse.
        String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject savedData = new JSONObject(jsonString);
            String firstName = savedData.getString("firstname");
            String lastName = savedData.getString("lastname");
            tvTitle.setText(firstName + " " + lastName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // getString throws when a key is absent, so a record missing either city goes to the catch
        // and leaves the button disabled.
        try {
            JSONObject savedData = new JSONObject(jsonString);
            String birthCity = savedData.getString("birth_city");
            String currentCity = savedData.getString("current_city");
            if (birthCity != null) {
                edBirthCity.setText(birthCity);
                edCurrentCity.setText(currentCity);
                // Puts the cursor after the prefilled text.
                edBirthCity.setSelection(edBirthCity.getText().length());
                edCurrentCity.setSelection(edCurrentCity.getText().length());
                enableButton();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            disableButton();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        // Starts from the stored JSON, so keys from other screens such as the names and birth time
        // are kept and only the two city keys are replaced.
        String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));

        String strCurrentCity = edCurrentCity.getText().toString();
        String birthCity = edBirthCity.getText().toString();
        // Checked again here, because the button's clickable flag is the only other thing stopping
        // a save with an empty field.
        if (strCurrentCity.equals("") || birthCity.equals("")) {
            Toast.makeText(this, "Complete all fields", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject savedData = new JSONObject(jsonString);
                savedData.put("current_city", strCurrentCity);
                savedData.put("birth_city", birthCity);
                PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), savedData.toString());

                if (isEditCall) {
                    PreferenceUtil.setPersonalDataUpdated(getApplicationContext(), true);
                    finish();
                } else {
                    FirebaseAnalytics.getInstance(this).logEvent("ob_personal_birth_l_complete", null);
                    // Records 5 as the onboarding screen reached before moving on.
                    PreferenceUtil.setInt(this, "screen_number", 5);
                    startActivityWithAnimation(new Intent(this, IntroductionActivity.class));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        int count = s.toString().length();

        // Tells the two fields apart by comparing the birth-city field's own Editable with s.
        // Anything that does not match is treated as the current-city field.
        if (edBirthCity.getText() == s) {
            // An empty field gets the hint-coloured underline and a non-empty one the accent
            // colour; deleting the last character of the birth city turns only its own underline
            // back to view_hint.
            if (count == 0) {
                ulBirthCity.setBackgroundColor(getResources().getColor(R.color.view_hint));
            } else {
                ulBirthCity.setBackgroundColor(getResources().getColor(R.color.ob_personal));
            }
        } else {
            if (count == 0) {
                ulCurrentCity.setBackgroundColor(getResources().getColor(R.color.view_hint));
            } else {
                ulCurrentCity.setBackgroundColor(getResources().getColor(R.color.ob_personal));
            }
        }



        // The button depends on both fields together: with birth city "abc" and current city
        // empty, it stays disabled.
        if (edBirthCity.getText().toString().equals("") || edCurrentCity.getText().toString().equals("")) {
            disableButton();
        } else {
            enableButton();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Clickability and colour change together, so the button looks disabled whenever its taps are
     * ignored.
     */
    private void disableButton() {
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_personal));
        // When afterTextChanged calls this, both fields are non-empty, so painting both underlines
        // in the accent colour matches what they contain.
        ulBirthCity.setBackgroundColor(getResources().getColor(R.color.ob_personal));
        ulCurrentCity.setBackgroundColor(getResources().getColor(R.color.ob_personal));
    }
}
