/*
 * Asks for sibling details during onboarding, or edits them later, and stores the text under the
 * siblings key of the JSON object kept in preferences under ob_pref_json_key. An empty answer is
 * allowed here: first-time users can press a skip link that saves an empty value. In edit mode the
 * save button stays enabled and accepts empty text. continueNext either flags family data as
 * updated and finishes, or logs an analytics event, records screen 15 and opens
 * ReligionInfoActivity. skip goes to the same next screen without the event or the screen number.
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

public class SiblingInfoActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;
    @BindView(R.id.et_sibling)
    EditTextPlus edSibling;
    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;
    @BindView(R.id.ul_et_sibling)
    View ulSibling;
    @BindView(R.id.ob_btn_skip)
    TextViewPlus btnSkip;

    boolean isEditCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sibling_info);
        ButterKnife.bind(this);
        // Runs before the watcher is attached, so restored text does not pass through
        // afterTextChanged and the skip link keeps whatever visibility the layout gives it.
        getLocalData();
        edSibling.addTextChangedListener(this);
        // Read after getLocalData has already set the button. Edit mode then hides skip and forces
        // the button on, overriding the disable that getLocalData applies when no siblings are
        // stored.
        isEditCall = getIntent().getBooleanExtra("isEditCall", false);
        if (isEditCall) {
            btnSkip.setVisibility(View.GONE);
            btnContinue.setText(getString(R.string.text_save));
            enableButton();
        } else {
            btnContinue.setText(getString(R.string.text_continue));
        }
    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Outside edit mode, back opens FatherInfoActivity with reverse slide animations and
        // finishes this screen instead of relying on the back stack.
        if (isEditCall) {
            super.onBackPressed();
        } else {
            startActivityWithAnimation(new Intent(this, FatherInfoActivity.class), R.anim.slide_exit_right_to_left, R.anim.slide_exit_left_to_right);
            finish();
        }
    }

    private void getLocalData() {
        String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject object = new JSONObject(jsonString);

            String first_name = object.getString("firstname");
            String last_name = object.getString("lastname");
            tvTitle.setText(first_name + " " + last_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parsed apart from the name so that a missing name key cannot stop sibling data from
        // loading. An empty or absent siblings value disables the button.
        try {
            JSONObject object = new JSONObject(jsonString);

            String siblings = object.getString("siblings");
            if (siblings != null && !siblings.equals("")) {
                edSibling.setText(siblings);
                edSibling.setSelection(edSibling.getText().length());
                enableButton();
            } else {
                disableButton();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            disableButton();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        String siblings = edSibling.getText().toString();
        // Empty text is accepted only in edit mode, which lets a user clear saved siblings. During
        // onboarding an empty field shows a toast, and the skip link is the way forward.
        if (!(siblings.equals("")) || isEditCall) {
            try {
                JSONObject object = new JSONObject(jsonString);
                object.put("siblings", siblings);
                PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), object.toString());
                if (isEditCall) {
                    PreferenceUtil.setFamilyDataUpdated(getApplicationContext(), true);
                    // Edit mode closes with finish once the family-updated flag is set.
                    finish();
                } else {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    firebaseAnalytics.logEvent("ob_family_sibling_complete", null);
                    // Records 15 as the onboarding screen reached.
                    PreferenceUtil.setInt(this, "screen_number", 15);
                    startActivityWithAnimation(new Intent(this, ReligionInfoActivity.class));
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
        if (s.toString().length() == 0) {
            ulSibling.setBackgroundColor(getResources().getColor(R.color.view_hint));
        } else {
            ulSibling.setBackgroundColor(getResources().getColor(R.color.ob_interest));
        }
        // This branch runs only when not editing, so in edit mode the button is always enabled and
        // skip stays hidden. Example: during onboarding, deleting the last character disables the
        // button and shows skip; typing one character enables it again and hides skip.
        if (edSibling.getText().toString().equals("") && !isEditCall) {
            disableButton();
            if (!isEditCall)
                btnSkip.setVisibility(View.VISIBLE);
        } else {
            enableButton();
            btnSkip.setVisibility(View.GONE);
        }
    }

    /**
     * Saves siblings as an empty string, keeping the other stored answers, then opens
     * ReligionInfoActivity. Unlike continueNext, it logs no analytics event and does not update
     * screen_number.
     */
    public void skip(View view) {
        String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject object = new JSONObject(jsonString);
            object.put("siblings", "");
            PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), object.toString());
            startActivityWithAnimation(new Intent(this, ReligionInfoActivity.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void disableButton() {
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    /**
     * Also tints the underline, so text restored by getLocalData shows the accent even though
     * afterTextChanged has not run.
     */
    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_interest));
        ulSibling.setBackgroundColor(getResources().getColor(R.color.ob_interest));
    }
}
