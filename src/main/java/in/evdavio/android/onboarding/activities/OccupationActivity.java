/*
 * Runs the occupation step of onboarding: the user picks a category from a spinner and, for some
 * categories, types a job title and company, and the result is merged into the JSON string kept in
 * preferences under ob_pref_json_key. onCreate binds the views and fills the spinner, then
 * getLocalData reads the stored JSON to show the user's name and prefill the job title.
 * onItemSelected shows or hides the text fields per category and sets a fixed title where there
 * are no fields, while afterTextChanged turns the continue button on or off. continueNext builds
 * the occupation string, saves it, starts an upload, and then either finishes (edit mode) or opens
 * EducationIntroActivity.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.UploadUserData;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.adapters.OccupationAdapter;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class OccupationActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, TextWatcher, OnboardingInjector {
    @BindView(R.id.ul_et_job_title)
    View ulJobTitle;
    @BindView(R.id.ul_et_company)
    View ulCompany;
    @BindView(R.id.ob_job_title)
    TextView obJobTitle;
    @BindView(R.id.ob_company)
    TextView obCompany;
    @BindView(R.id.et_job_title)
    EditTextPlus edJobTitle;
    @BindView(R.id.et_company)
    EditTextPlus edCompany;
    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;
    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;
    @BindView(R.id.spinner_occupation)
    Spinner spinnerOccupation;
    /**
     * Spinner labels, with index 0 as an empty placeholder; the switch in onItemSelected and the
     * checks in continueNext use these positions as numbers, so reordering the array breaks both.
     */
    String[] itemList;
    OccupationAdapter occupationAdapter;
    TextView textViewOccupation;
    /**
     * Last spinner position handled. It starts at 0 so the spinner's first report of the
     * placeholder can be matched and skipped.
     */
    int occupationSelection = 0;
    /**
     * True when the launching intent sets the "isEditCall" extra; it changes the button label,
     * what back does and what happens after a save.
     */
    boolean isEditCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_occupation);
        ButterKnife.bind(this);
        itemList = new String[]{"", "Salaried", "Current Student", "Recent Graduate", "Self-Employed/Businessman", "Medical/Other Professional", "Defense/Government Sector", "Homemaker"};
        textViewOccupation = (TextView) spinnerOccupation.getSelectedView();
        spinnerOccupation.setOnItemSelectedListener(this);
        occupationAdapter = new OccupationAdapter(this, itemList, 0);
        spinnerOccupation.setAdapter(occupationAdapter);
        spinnerOccupation.setSelection(0);
        // The text watchers are added only afterwards, so prefilling the job title here does not
        // reach afterTextChanged; getLocalData sets the button state directly instead.
        getLocalData();


        edJobTitle.addTextChangedListener(this);
        edCompany.addTextChangedListener(this);
        isEditCall = getIntent().getBooleanExtra("isEditCall", false);
        if (isEditCall) {
            btnContinue.setText(getString(R.string.text_save));
        } else {
            btnContinue.setText(getString(R.string.text_continue));
        }
    }

    public void onBack(View view) {
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        // In edit mode back behaves normally; during onboarding it explicitly opens
        // MaritalStatusActivity with a slide animation and finishes, so back always lands on that
        // step whatever the back stack holds.
        if (isEditCall)
            super.onBackPressed();
        else {
            startActivityWithAnimation(new Intent(this, MaritalStatusActivity.class), R.anim.slide_exit_right_to_left, R.anim.slide_exit_left_to_right);
            finish();
        }
    }

    /**
     * The name and the occupation are read in separate try blocks, so a missing name does not stop
     * the prefill, and a missing occupation does not clear the title. org.json getString throws
     * when a key is absent, which leaves the button disabled.
     */
    private void getLocalData() {

        String prefJson = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));

        try {
            JSONObject rootObject = new JSONObject(prefJson);
            String first_name = rootObject.getString("firstname");
            String last_name = rootObject.getString("lastname");
            tvTitle.setText(first_name + " " + last_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(prefJson);
            String occupation = jsonObject.getString("occupation");
            if (occupation != null) {
                edJobTitle.setText(occupation);
                edJobTitle.setSelection(edJobTitle.getText().length());
                enableButton();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            disableButton();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        String prefJson = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        String occupation = edJobTitle.getText().toString().trim();
        // Positions 1, 5 and 6 join title and company with " at ", and position 4 joins them with
        // ", ". For example, "Engineer" and "Acme" give "Engineer at Acme" at position 1 and
        // "Engineer, Acme" at position 4. Other positions save the title alone, which
        // onItemSelected filled in. Only the title is trimmed.
        if (occupationSelection == 1 || occupationSelection == 5 || occupationSelection == 6) {
            if (!edCompany.getText().toString().equals("")) {
                occupation += " at ";
                occupation += edCompany.getText().toString();
            }
        } else if (occupationSelection == 4) {
            if (!edCompany.getText().toString().equals("")) {
                occupation += ", ";
                occupation += edCompany.getText().toString();
            }
        }
        // An empty occupation shows a toast and writes nothing to preferences.
        if (!occupation.equals("")) {
            try {
                JSONObject rootObject = new JSONObject(prefJson);
                rootObject.put("occupation", occupation);
                // template_id and is_active are written together with every occupation save.
                rootObject.put("template_id", 1);
                rootObject.put("is_active", true);
                PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), rootObject.toString());
                PreferenceUtil.setInt(this, "screen_number", 8);
                UploadUserData uploadUserData =new UploadUserData();
                // The upload gets the application context and argument 0; nothing returned from it
                // is used, so the navigation below does not depend on the upload's outcome.
                uploadUserData.uploadData(getApplicationContext(),0);
                // Edit mode returns to the caller. Onboarding logs two analytics events and opens
                // the next screen without finishing this one.
                if (isEditCall) {
                    finish();
                } else {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    mFirebaseAnalytics.logEvent("ob_personal_occupation_complete", null);
                    mFirebaseAnalytics.logEvent("personal_complete", null);
                    startActivityWithAnimation(new Intent(this, EducationIntroActivity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getString(R.string.error_complete_fields), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Both text fields share this watcher. Whichever field just changed sets the underline
        // colour for both, but the button state depends only on the job title, so the company is
        // optional.
        if (editable.toString().length() == 0) {
            ulJobTitle.setBackgroundColor(getResources().getColor(R.color.view_hint));
            ulCompany.setBackgroundColor(getResources().getColor(R.color.view_hint));
        } else {
            ulJobTitle.setBackgroundColor(getResources().getColor(R.color.ob_personal));
            ulCompany.setBackgroundColor(getResources().getColor(R.color.ob_personal));
        }
        if (!edJobTitle.getText().toString().equals("")) {
            enableButton();
        } else {
            disableButton();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Callback from OnboardingInjector: it stores the returned user id and moves on to
     * EducationIntroActivity.
     */
    @Override
    public void onUpdateSuccess(OnboardingResponse response) {

        PreferenceUtil.setUserId(this, response.getUserId());
        startActivityWithAnimation(new Intent(this, EducationIntroActivity.class));

    }

    @Override
    public void onUpdateFailed(ApiError e) {
        // Appending "" turns a null message into the text "null" for the toast.
        Toast.makeText(this, e.getMessage() + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * The button is disabled through setClickable(false) and a grey background; enableButton also
     * recolours the job-title underline.
     */
    private void disableButton() {
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_personal));
        ulJobTitle.setBackgroundColor(getResources().getColor(R.color.ob_personal));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The first report, of the placeholder already shown, keeps a stored occupation.
        if (i == occupationSelection && !edJobTitle.getText().toString().equals("")) return;
        // Tells the adapter which row is chosen and redraws it, so the dropdown can mark the
        // selection.
        occupationAdapter.setSelectedPos(i);
        occupationAdapter.notifyDataSetChanged();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        occupationSelection = spinnerOccupation.getSelectedItemPosition();
        // Positions 0, 2, 3 and 7 take no free text. The fields and the keyboard are hidden, the
        // job title is set to a fixed string resource (or cleared for the placeholder) so
        // continueNext has a value, and the company is cleared so nothing is appended. Setting
        // this text triggers afterTextChanged, which enables or disables the button.
        switch (occupationSelection) {
            case 0:
            case 2:
            case 3:
            case 7:
                spinnerOccupation.setSelection(occupationSelection);
                edJobTitle.setVisibility(View.INVISIBLE);
                edCompany.setVisibility(View.INVISIBLE);
                obCompany.setVisibility(View.INVISIBLE);
                obJobTitle.setVisibility(View.INVISIBLE);
                ulCompany.setVisibility(View.INVISIBLE);
                ulJobTitle.setVisibility(View.INVISIBLE);
                imm.hideSoftInputFromWindow(edJobTitle.getApplicationWindowToken(), 0);
                imm.hideSoftInputFromWindow(edCompany.getApplicationWindowToken(), 0);
                switch (occupationSelection) {
                    case 0:
                        edJobTitle.setText("");
                        edCompany.setText("");
                        break;
                    case 2:
                        edJobTitle.setText(R.string.job_student);
                        edCompany.setText("");
                        break;
                    case 3:
                        edJobTitle.setText(R.string.job_graduate);
                        edCompany.setText("");
                        break;
                    case 7:
                        edJobTitle.setText(R.string.job_homemaker);
                        edCompany.setText("");
                        break;
                }
                break;
            case 1:
            case 4:
            case 5:
            case 6:
                // Positions 1, 4, 5 and 6 show both fields and ask for the keyboard. Clearing both
                // fields makes afterTextChanged disable the button until a title is typed.
                spinnerOccupation.setSelection(occupationSelection);
                edJobTitle.setVisibility(View.VISIBLE);
                edCompany.setVisibility(View.VISIBLE);
                obCompany.setVisibility(View.VISIBLE);
                ulCompany.setVisibility(View.VISIBLE);
                ulJobTitle.setVisibility(View.VISIBLE);
                obJobTitle.setVisibility(View.VISIBLE);
                imm.showSoftInput(edJobTitle, InputMethodManager.SHOW_IMPLICIT);
                imm.showSoftInput(edCompany, InputMethodManager.SHOW_IMPLICIT);
                edJobTitle.setText("");
                edCompany.setText("");

                break;
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
