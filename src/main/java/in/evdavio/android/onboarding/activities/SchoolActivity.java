/*
 * Collects the user's school during onboarding, or while editing a saved profile, and keeps it in
 * the JSON object stored in preferences under ob_pref_json_key. onCreate puts the first and last
 * name in the header and fills the field from that JSON, then starts listening to edits.
 * afterTextChanged tints the underline and turns the continue button on or off. continueNext
 * merges the typed school into the stored JSON. Depending on the isEditCall extra, it then either
 * marks education data as updated and returns, or logs an analytics event, records screen 10 and
 * opens QualificationActivity.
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

public class SchoolActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;
    @BindView(R.id.et_school)
    EditTextPlus edSchool;
    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;
    @BindView(R.id.ul_et_school)
    View ulSchool;

    /**
     * Set from the isEditCall intent extra. When true, the screen is changing a saved profile,
     * which alters the button label, what back does and the step after saving.
     */
    boolean isEditCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        ButterKnife.bind(this);
        // getLocalData runs before the watcher is attached, so its setText never reaches
        // afterTextChanged and it has to set the button state itself.
        getLocalData();
        edSchool.addTextChangedListener(this);
        isEditCall = getIntent().getBooleanExtra("isEditCall", false);
        if (isEditCall) {
            btnContinue.setText(getString(R.string.text_save));
        } else {
            btnContinue.setText(getString(R.string.text_continue));
        }
    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In edit mode back closes the screen as usual. During first onboarding it opens
        // InstituteActivity with reverse slide animations and finishes, so back leads to the
        // previous onboarding step whatever is below on the back stack.
        if (isEditCall) {
            super.onBackPressed();
        } else {
            startActivityWithAnimation(new Intent(this, InstituteActivity.class), R.anim.slide_exit_right_to_left, R.anim.slide_exit_left_to_right);
            finish();
        }
    }

    private void getLocalData() {
        String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        // Name and school are parsed in separate try blocks, so a missing firstname or lastname
        // key does not stop the school from being restored.
        try {
            JSONObject object = new JSONObject(jsonString);

            String first_name = object.getString("firstname");
            String last_name = object.getString("lastname");
            tvTitle.setText(first_name + " " + last_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject(jsonString);

            String school = object.getString("school");

            // JSONObject.getString throws when the key is absent, so a missing school lands in the
            // catch below and disables the button. A present value, even an empty one, fills the
            // field, puts the cursor at its end and enables the button.
            if (school != null) {
                edSchool.setText(school);
                edSchool.setSelection(edSchool.getText().length());
                enableButton();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            disableButton();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        // Re-reads the stored JSON so that only the school key changes and every other saved
        // onboarding answer is written back as it was.
        String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        String school = edSchool.getText().toString();
        // An empty field only shows a toast. The disabled button normally blocks this path, but
        // this check still keeps an empty school from being saved.
        if (!(school.equals(""))) {
            try {
                JSONObject object = new JSONObject(jsonString);
                object.put("school", school);
                PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), object.toString());
                if (isEditCall) {
                    PreferenceUtil.setEducationDataUpdated(getApplicationContext(), true);
                    // In edit mode onBackPressed uses the default back handling, closing this
                    // screen after the education-updated flag has been set.
                    onBackPressed();
                } else {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    firebaseAnalytics.logEvent("ob_profession_school_complete", null);
                    // Records 10 as the onboarding screen reached before moving on.
                    PreferenceUtil.setInt(this, "screen_number", 10);
                    startActivityWithAnimation(new Intent(this, QualificationActivity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getString(R.string.error_complete_fields), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field gets the grey hint colour and any text gets the education accent.
        // enableButton below sets the same accent, so the two agree for non-empty text.
        if (s.toString().length() == 0) {
            ulSchool.setBackgroundColor(getResources().getColor(R.color.view_hint));
        } else {
            ulSchool.setBackgroundColor(getResources().getColor(R.color.ob_education));
        }
        // The button state follows the whole field text, so clearing it blocks continuing until
        // something is typed again.
        if (!(edSchool.getText().toString().equals(""))) {
            enableButton();
        } else {
            disableButton();
        }
    }

    /**
     * Stops touch clicks and greys the button. The underline colour is left to afterTextChanged.
     */
    private void disableButton() {
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_education));
        ulSchool.setBackgroundColor(getResources().getColor(R.color.ob_education));
    }

}
