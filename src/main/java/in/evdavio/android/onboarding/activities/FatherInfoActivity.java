/*
 * Collects the father's name and occupation during onboarding, or edits them later when launched
 * with the "isEditCall" extra. Saved values prefill both fields from the onboarding JSON in
 * preferences. One text watcher recolours each underline and toggles the continue button, and
 * continueNext merges both values back into that JSON. In onboarding mode it then moves on to
 * SiblingInfoActivity, and back goes to MotherInfoActivity; in edit mode it flags family data as
 * updated and closes.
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

public class FatherInfoActivity extends BaseActivity implements TextWatcher {

    /**
     * Read from the launch intent; true when opened to edit saved data, which switches the button
     * label, the back behaviour and what happens after saving.
     */
    boolean isEditCall = false;
    /**
     * Picks the field focused on start: 1 focuses occupation, and 0 or any other value focuses the
     * father field.
     */
    int editType = 0;

    @BindView(R.id.ul_et_father)
    View ulFather;
    @BindView(R.id.ul_et_occupation)
    View ulOccupation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_father_info);
        ButterKnife.bind(this);

        // Prefill runs before the watchers are attached, so these setText calls do not reach
        // afterTextChanged; the button state comes from getLocalData's own enable or disable
        // calls.
        getLocalData();
        edFather.addTextChangedListener(this);
        edOccupation.addTextChangedListener(this);

        isEditCall = getIntent().getBooleanExtra("isEditCall", false);
        editType = getIntent().getIntExtra("editType", 0);

        if(isEditCall){
            btnContinue.setText(getString(R.string.text_save));
        }else{
            btnContinue.setText(getString(R.string.text_continue));
        }
        switch(editType){
            case 0:
                edFather.requestFocus();
                break;
            case 1:
                edOccupation.requestFocus();
                break;
            default:
                edFather.requestFocus();
                break;
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and forwards to onBackPressed so it follows
     * the same per-mode rule.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if(isEditCall){
            super.onBackPressed();
        }else{
        // In onboarding mode, back opens a new MotherInfoActivity with reverse slide animations
        // and finishes this one instead of popping the stack.
        Intent i = new Intent(getApplicationContext(), MotherInfoActivity.class);
        startActivityWithAnimation(i,R.anim.slide_exit_right_to_left,R.anim.slide_exit_left_to_right);
        finish();
        }
    }

    @BindView(R.id.et_father)
    EditTextPlus edFather;
    @BindView(R.id.et_occupation)
    EditTextPlus edOccupation;
    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;
    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;

    /**
     * Reads the stored JSON twice, in separate try blocks, so a missing name does not stop the
     * prefill. If "fathers_name" or "fathers_occupation" is absent, getString throws and the
     * button is disabled. When both exist, both fields are filled, cursors move to the end and the
     * button is enabled.
     */
    private void getLocalData() {
        String json = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject obj = new JSONObject(json);
            String fName = obj.getString("firstname");
            String lName = obj.getString("lastname");
            tvTitle.setText(fName + " " + lName);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            JSONObject obj = new JSONObject(json);
            String father = obj.getString("fathers_name");
            String occupation = obj.getString("fathers_occupation");

            if (father != null) {
                edFather.setText(father);
                edOccupation.setText(occupation);
                edFather.setSelection(edFather.getText().length());
                edOccupation.setSelection(edOccupation.getText().length());
                enableButton();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            disableButton();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        String json = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        String father = edFather.getText().toString();
        String occupation = edOccupation.getText().toString();

        // Both fields must be non-empty, or nothing is saved and a toast is shown. Only the two
        // father keys are overwritten, so the rest of the stored record is kept when the JSON is
        // written back.
        if (!father.equals("") && !occupation.equals("")) {
            try {
                JSONObject obj = new JSONObject(json);

                obj.put("fathers_name", father);
                obj.put("fathers_occupation", occupation);

                PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), obj.toString());

                if(isEditCall){
                    PreferenceUtil.setFamilyDataUpdated(getApplicationContext(), true);
                    this.finish();
                }else {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    mFirebaseAnalytics.logEvent("ob_family_father_complete", null);
                    // Records onboarding progress as screen 14 before moving to the sibling step.
                    PreferenceUtil.setInt(this, "screen_number", 14);
                    Intent intent = new Intent(FatherInfoActivity.this, SiblingInfoActivity.class);
                    startActivityWithAnimation(intent);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(this, "Complete all fields", Toast.LENGTH_SHORT).show();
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
        // An underline turns to the hint colour when its field is empty and to the accent colour
        // when filled. The button is then enabled only while both fields have text; for example,
        // clearing occupation greys its underline and disables the button.
        int len = s.toString().length();
        // One watcher serves both fields. The father field's own Editable counts as father, and any
        // other counts as occupation.
        if(edFather.getText() == s){
            if(len == 0){
                ulFather.setBackgroundColor(getResources().getColor(R.color.view_hint));
            }else{
                ulFather.setBackgroundColor(getResources().getColor(R.color.ob_interest));
            }
        }else{
            if(len == 0){
                ulOccupation.setBackgroundColor(getResources().getColor(R.color.view_hint));
            }else{
                ulOccupation.setBackgroundColor(getResources().getColor(R.color.ob_interest));
            }

        }

        if (edOccupation.getText().toString().equals("") || edFather.getText().toString().equals("")) {
            disableButton();
        } else {
            enableButton();
        }


    }

    /**
     * Makes the button non-clickable and greys it, leaving the underlines as they are.
     */
    private void disableButton() {
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    /**
     * Besides making the button clickable, colours both underlines with the accent, so it is only
     * called when both fields hold text.
     */
    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_interest));
        ulFather.setBackgroundColor(getResources().getColor(R.color.ob_interest));
        ulOccupation.setBackgroundColor(getResources().getColor(R.color.ob_interest));
    }


}
