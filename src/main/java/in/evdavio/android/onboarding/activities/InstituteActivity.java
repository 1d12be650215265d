/*
 * Edits one degree-and-institute entry of the "degree" array in the onboarding JSON kept in
 * preferences; the "institutePos" extra selects the entry. In onboarding mode it prefills from
 * that entry unless "isAddMore" is set, saves on continue and moves to SchoolActivity. With
 * "isEditCall" it shows a delete control in place of the add-more row, and both saving and
 * deleting set the education-updated flag and go back. One text watcher on both fields recolours
 * their underlines and enables the button only while both hold text.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstituteActivity extends BaseActivity implements TextWatcher {

    boolean isEditCall = false;
    /**
     * Index into the stored "degree" array: addInstitute replaces the entry here or appends when
     * the index is past the end, and deleteInstitute removes it.
     */
    int pos = 0;
    int editType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute);
        ButterKnife.bind(this);

        // Watchers are attached before getLocalData, so its setText calls run afterTextChanged and
        // set the underline and button state as the text arrives.
        edDegree.addTextChangedListener(this);
        edInstitute.addTextChangedListener(this);

        isEditCall = getIntent().getBooleanExtra("isEditCall", false);
        pos = getIntent().getIntExtra("institutePos", 0);
        editType = getIntent().getIntExtra("editType", 0);
        boolean isAddMore = getIntent().getBooleanExtra("isAddMore", false);

        // With "isAddMore" set, getLocalData is skipped, so the fields start empty and the header
        // name is not loaded.
        if(!isAddMore){
            getLocalData();
        }
        if(isEditCall){
            btnContinue.setText(getString(R.string.text_save));
        }else{
            btnContinue.setText(getString(R.string.text_continue));
        }
        switch(editType){
            case 0:
                edDegree.requestFocus();
                break;
            case 1:
                edInstitute.requestFocus();
                break;
            default:
                edDegree.requestFocus();
                break;
        }

    }
    @BindView(R.id.et_degree)
    EditTextPlus edDegree;
    @BindView(R.id.et_institute)
    EditTextPlus edInstitute;
    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;
    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;
    @BindView(R.id.add_more)
    TextViewPlus addMore;
    @BindView(R.id.add_more_layout)
    LinearLayout addMoreLayout;
    @BindView(R.id.ul_et_degree)
    View ulDegree;
    @BindView(R.id.ul_et_institute)
    View ulInstitute;
    @BindView(R.id.delete_institute)
    ImageButton deleteInstitute;
    /**
     * Copies every entry except index pos into a new array and stores it; for three entries and
     * pos 1 it keeps entries 0 and 2. If pos is past the end, nothing is dropped but the record is
     * still rewritten and the screen closes. Any failure, such as a missing "degree" array, is
     * printed and the screen stays open.
     */
    @OnClick(R.id.delete_institute)
    public void deleteInstitute(){
        try {
            String json = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
            JSONObject obj = new JSONObject(json);

            JSONArray degreeArray = obj.getJSONArray("degree");
            int length = degreeArray.length();

            JSONArray obArray = new JSONArray();

            for(int i=0; i<length;i++){
                if(i!=pos){
                    obArray.put(degreeArray.get(i));
                }
            }

            obj.put("degree",obArray);
            PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), obj.toString());
            PreferenceUtil.setEducationDataUpdated(getApplicationContext(), true);
            this.onBackPressed();

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Visibility is reapplied on each resume from isEditCall: edit mode hides the add-more row and
     * shows delete, and onboarding mode does the reverse.
     */
    @Override
    protected void onResume(){
        super.onResume();
        if(isEditCall){
            addMore.setVisibility(View.GONE);
            addMoreLayout.setVisibility(View.GONE);
            deleteInstitute.setVisibility(View.VISIBLE);
        }else{
            addMore.setVisibility(View.VISIBLE);
            addMoreLayout.setVisibility(View.VISIBLE);
            deleteInstitute.setVisibility(View.GONE);
        }

    }

    /**
     * Takes a View so it can serve as a click handler; it only shows the info dialog and adds no
     * entry itself.
     */
    public void addMore(View v){
        showInfoDialog();
    }


    /**
     * Prefills only when the array has an entry at pos. With two entries and pos 2, the fields
     * stay empty and the button is disabled, which is the case for a new entry. A missing "degree"
     * array, or a missing key in the entry, also disables it.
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
            JSONArray degreeArray = obj.getJSONArray("degree");

            if(degreeArray.length()>pos){
                JSONObject degreeObj = (JSONObject) degreeArray.get(pos);

                String degree = degreeObj.getString("degree");
                String institute = degreeObj.getString("institute");

                if (degree != null) {
                    edDegree.setText(degree);
                    edInstitute.setText(institute);
                    edDegree.setSelection(edDegree.getText().length());
                    edInstitute.setSelection(edInstitute.getText().length());
                    enableButton();

                }else{
                    disableButton();
                }
            }else{
                disableButton();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            disableButton();
        }
    }

    /**
     * Saves nothing and shows a toast unless both fields have text. A missing "degree" array is
     * treated as empty, so the first entry can be created.
     */
    public void addInstitute(){
        String json = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        String degree = edDegree.getText().toString();
        String institute = edInstitute.getText().toString();

        if (!degree.equals("") && !institute.equals("")) {
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray degreeArray;
                try{
                degreeArray = obj.getJSONArray("degree");
                }catch (Exception ex){
                    degreeArray = new JSONArray();
                    ex.printStackTrace();
                }

                JSONArray mArray = new JSONArray();
                JSONObject mObj = new JSONObject();
                mObj.put("degree",degree);
                mObj.put("institute",institute);

                // Replace the entry at pos, or append it when pos is past the end
                int length = degreeArray.length();
                for(int i=0; i<length;i++){
                    if(i!=pos){
                        mArray.put(degreeArray.get(i));
                    }else{
                        mArray.put(mObj);
                    }
                }

                // Appends when pos is at or past the old length. With entries [a, b], pos 1 gives
                // [a, new] and pos 2 gives [a, b, new]; pos 5 also lands at index 2, not 5.
                if(pos>=mArray.length()) {
                    mArray.put(mObj);
                }

                obj.put("degree", mArray);

                // Onboarding progress is recorded as screen 9 only outside edit mode.
                if(!isEditCall) {
                    PreferenceUtil.setInt(this, "screen_number", 9);
                }
                PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), obj.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            Toast.makeText(this, getString(R.string.error_complete_fields), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        // The save step runs before the branch below, so a successful save is already written when
        // the flag is set or the next screen opens.
        addInstitute();

            if(isEditCall) {
                PreferenceUtil.setEducationDataUpdated(getApplicationContext(), true);
                this.onBackPressed();
        }else{
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                mFirebaseAnalytics.logEvent("ob_profession_institute_complete", null);
                Intent intent = new Intent(InstituteActivity.this, SchoolActivity.class);
                startActivityWithAnimation(intent);
            }

    }
    /**
     * Acts only when response equals "No value for degree". It then writes an empty "degree" array
     * into the stored record and calls continueNext, which saves the entry into that array.
     */
    private void addNewJsonArray(String response, String json){
        if(response.equals("No value for degree")) {
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray mArray = new JSONArray();
                obj.put("degree", mArray);

                PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), obj.toString());

                continueNext();


            } catch (JSONException e) {
                e.printStackTrace();
            }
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
        int len = s.toString().length();
        // One watcher serves both fields. The degree field's own Editable counts as degree, and any
        // other counts as institute.
        if(edDegree.getText() == s){
            if(len == 0){
                ulDegree.setBackgroundColor(getResources().getColor(R.color.view_hint));
            }else{
                ulDegree.setBackgroundColor(getResources().getColor(R.color.ob_education));
            }
        }else{
            if(len == 0){
                ulInstitute.setBackgroundColor(getResources().getColor(R.color.view_hint));
            }else{
                ulInstitute.setBackgroundColor(getResources().getColor(R.color.ob_education));
            }

        }

        // The button follows both fields together, whichever one changed.
        if (edInstitute.getText().toString().equals("") || edDegree.getText().toString().equals("")) {
            disableButton();
        } else {
            enableButton();
        }


    }

    private void disableButton() {
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    /**
     * Recolours both underlines with the education accent as well as enabling the button.
     */
    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_education));
        ulInstitute.setBackgroundColor(getResources().getColor(R.color.ob_education));
        ulDegree.setBackgroundColor(getResources().getColor(R.color.ob_education));
    }

    /**
     * Builds a cancelable dialog from dialog_alert that shows the add-more message. The view is
     * inflated without a parent, and no buttons are set on the builder.
     */
    public void showInfoDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        LayoutInflater li = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewInDialog = li.inflate(R.layout.dialog_alert, null);
        builder.setView(viewInDialog);

        TextView tvMessage = viewInDialog.findViewById(R.id.dialog_message);
        tvMessage.setText(getString(R.string.message_add_more));

        AlertDialog dialog = builder.create();
        dialog.show();

    }

}
