/*
 * Collects the mother's name and occupation during onboarding and keeps them in the JSON record
 * stored in preferences under the ob_pref_json_key resource key. onCreate fills the header and
 * both fields from that record, then attaches the text watcher, which recolours each underline and
 * enables the continue button only while both fields hold text. continueNext merges both values
 * into the record, then either closes an edit or logs an analytics event and opens
 * FatherInfoActivity.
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

public class MotherInfoActivity extends BaseActivity implements TextWatcher {
  @BindView(R.id.ul_et_mother) View ulMother;
  @BindView(R.id.ul_et_occupation) View ulOccupation;
  @BindView(R.id.et_mother) EditTextPlus edMother;
  @BindView(R.id.et_occupation) EditTextPlus edOccupation;
  @BindView(R.id.ob_btn_continue) ButtonPlus btnContinue;
  @BindView(R.id.ob_header_title) TextViewPlus tvTitle;

  /**
   * Set from the "isEditCall" extra; true means save and close instead of continuing the flow.
   */
  boolean isEditCall = false;
  /**
   * Chooses the field that gets focus: 1 focuses occupation, while 0 or any other value focuses
   * the mother field.
   */
  int editType = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mother_info);
    ButterKnife.bind(this);

    // Runs before the watchers are attached, so the setText calls in getLocalData do not reach
    // afterTextChanged; enableButton colours the underlines itself for that reason.
    getLocalData();
    edMother.addTextChangedListener(this);
    edOccupation.addTextChangedListener(this);
    isEditCall = getIntent().getBooleanExtra("isEditCall",false);
    editType = getIntent().getIntExtra("editType",0);
    if (isEditCall) {
      btnContinue.setText(getString(R.string.text_save));
    } else {
      btnContinue.setText(getString(R.string.text_continue));
    }
    if (editType==0) { edMother.requestFocus(); } else if (editType==1) { edOccupation.requestFocus(); } else {
      edMother.requestFocus();
    }
  }

  private void getLocalData() {
    String jsonString = PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      String firstName = jsonObject.getString("firstname");
      String lastName = jsonObject.getString("lastname");
      String titleText = firstName+" "+lastName;
      tvTitle.setText(titleText);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Parsed again separately so a record without names can still load the mother fields. org.json
    // getString throws when a key is absent, so on a first visit this lands in the catch and the
    // button starts disabled.
    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      String motherName = jsonObject.getString("mothers_name");
      String motherOccupation = jsonObject.getString("mothers_occupation");
      if (motherName!=null) {
        edMother.setText(motherName);
        edOccupation.setText(motherOccupation);
        edMother.setSelection(edMother.getText().length());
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
    String jsonString = PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
    String motherName = edMother.getText().toString();
    String motherOccupation = edOccupation.getText().toString();
    if (motherName.equals("")||motherOccupation.equals("")) {
      Toast.makeText(this,getString(R.string.error_complete_fields),Toast.LENGTH_SHORT).show();
    } else {
      try {
        JSONObject jsonObject = new JSONObject(jsonString);
        jsonObject.put("mothers_name", motherName);
        jsonObject.put("mothers_occupation", motherOccupation);
        PreferenceUtil.setString(this,getResources().getString(R.string.ob_pref_json_key),jsonObject.toString());
        // In edit mode the family-data-updated flag is set whether or not the values changed, and
        // no analytics event is logged.
        if (this.isEditCall) {
          PreferenceUtil.setFamilyDataUpdated(getApplicationContext(),true);
          finish();
        } else {
          FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
          Bundle bundle = null;
          mFirebaseAnalytics.logEvent("ob_family_mother_complete", bundle);
          PreferenceUtil.setInt(this,"screen_number",13);
          Intent intent = new Intent(this,FatherInfoActivity.class);
          startActivityWithAnimation(intent);
        }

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
    int length = s.toString().length();
    // The Editable passed in is the same object the field returns from getText, so identity tells
    // which field changed. Only two fields carry this watcher, so anything else is the occupation
    // field.
    if (edMother.getText()==s) {
      if (length==0) {
        ulMother.setBackgroundColor(getResources().getColor(R.color.view_hint));
      } else {
        ulMother.setBackgroundColor(getResources().getColor(R.color.ob_interest));
      }
    } else {
      if (length==0) {
        ulOccupation.setBackgroundColor(getResources().getColor(R.color.view_hint));
      } else {
        ulOccupation.setBackgroundColor(getResources().getColor(R.color.ob_interest));
      }
    }
    // Both fields are checked on every edit. With the mother field "a" and occupation "", the
    // button is disabled; typing one occupation letter enables it.
    if (edOccupation.getText().toString().equals("")||edMother.getText().toString().equals("")) {
      disableButton();
    } else {
      enableButton();
    }
  }

  private void disableButton() {
    btnContinue.setClickable(false);
    btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
  }

  private void enableButton() {
    btnContinue.setClickable(true);
    btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_interest));
    ulOccupation.setBackgroundColor(getResources().getColor(R.color.ob_interest));
    ulMother.setBackgroundColor(getResources().getColor(R.color.ob_interest));
  }
}
