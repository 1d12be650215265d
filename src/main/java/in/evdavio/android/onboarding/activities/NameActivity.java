/*
 * Collects the user's first and last name, the first entries in the onboarding JSON record kept in
 * preferences under the ob_pref_json_key resource key. onCreate prefills both fields from the
 * record and attaches the text watcher, which recolours the underlines and enables the continue
 * button only while both names are non-empty. continueNext creates the record when none is stored,
 * or updates the names in the existing one. It then either finishes an edit or opens
 * GenderActivity.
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

import org.json.JSONException;
import org.json.JSONObject;

public class NameActivity extends BaseActivity implements TextWatcher {
  @BindView(R.id.ul_et_first_name) View ulFirstName;
  @BindView(R.id.ul_et_last_name) View ulLastName;
  @BindView(R.id.et_first_name) EditTextPlus edFirstName;
  @BindView(R.id.et_last_name) EditTextPlus edLastName;

  @BindView(R.id.ob_btn_continue) ButtonPlus btnContinue;

  /**
   * Boxed Boolean filled from the "isEditCall" extra in onCreate; continueNext reads it to choose
   * between finishing and continuing.
   */
  Boolean isEditCall ;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_name);
    ButterKnife.bind(this);

    // Prefills before the watchers are attached, so those setText calls do not trigger
    // afterTextChanged.
    getLocalData();
    edFirstName.addTextChangedListener(this);
    edLastName.addTextChangedListener(this);

    isEditCall = getIntent().getBooleanExtra("isEditCall",false);
    if (isEditCall) {
      btnContinue.setText(getString(R.string.text_save));
    } else {
      btnContinue.setText(getString(R.string.text_continue));
    }

  }

  @OnClick(R.id.ob_btn_continue)
  public void continueNext() {
    String firstName = edFirstName.getText().toString();
    String lastName = edLastName.getText().toString();
    if (firstName.equals("")||lastName.equals("")) {
      Toast.makeText(this,getString(R.string.error_complete_fields),Toast.LENGTH_SHORT).show();
    } else {
      String jsonDataString = PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
      // An empty stored string means there is no record yet, so a new object holding only the two
      // names is written; later screens add their own keys to it.
      if (jsonDataString.equals("")) {
        JSONObject jsonObject = new JSONObject();

        try {
          jsonObject.put("firstname", firstName);
          jsonObject.put("lastname",lastName);
          PreferenceUtil.setString(this,getResources().getString(R.string.ob_pref_json_key),jsonObject.toString());
          if (this.isEditCall) {
            finish();
          }
          else {
            // Only this first-entry branch logs the name-complete analytics event; the
            // existing-record branch below stores the screen number without logging.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = null;
            mFirebaseAnalytics.logEvent("ob_personal_name_complete", bundle);
            PreferenceUtil.setInt(this,"screen_number",1);
            Intent intent = new Intent(this,GenderActivity.class);
            startActivityWithAnimation(intent);
          }


        } catch (JSONException e) {
          e.printStackTrace();
        }

      } else {
        try {
          JSONObject jsonObject = new JSONObject(jsonDataString);
          // The saved names are read before they are overwritten so an edit can be compared. If
          // the stored record lacks either key, getString throws and nothing is saved or
          // navigated.
          String saved_first_name = jsonObject.getString("firstname");
          String saved_last_name = jsonObject.getString("lastname");
          jsonObject.put("firstname",firstName);
          jsonObject.put("lastname",lastName);
          PreferenceUtil.setString(this,getResources().getString(R.string.ob_pref_json_key),jsonObject.toString());
          if (this.isEditCall) {
            // Case is ignored: changing "anu" to "Anu" does not set the personal-data-updated
            // flag, while any other change does.
            if (!saved_first_name.equalsIgnoreCase(firstName) || !saved_last_name.equalsIgnoreCase(lastName)) {
              PreferenceUtil.setPersonalDataUpdated(getApplicationContext(), true);
            }
            finish();
          }
          else {
            PreferenceUtil.setInt(this,"screen_number",1);
            Intent intent = new Intent(this,GenderActivity.class);
            startActivityWithAnimation(intent);
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }

  private void getLocalData() {
    String jsonString = PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
    try {
      // An empty or unparsable record, or one without both names, ends in the catch, which leaves
      // the button disabled until both fields hold text.
      JSONObject jsonObject = new JSONObject(jsonString);
      String firstName = jsonObject.getString("firstname");
      String lastName = jsonObject.getString("lastname");
      if (firstName!=null) {
        edFirstName.setText(firstName);
        edLastName.setText(lastName);
        // Moves each cursor to the end of the prefilled text.
        edLastName.setSelection(edLastName.getText().length());
        edFirstName.setSelection(edFirstName.getText().length());
        enableButton();
      }
    } catch (JSONException e) {
      e.printStackTrace();
      disableButton();
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override public void afterTextChanged(Editable s) {

    int length = s.toString().length();
    // The watcher receives the field's own Editable, so identity picks the first-name field; any
    // other Editable must be the last-name field.
    if (edFirstName.getText()==s) {
      if (length==0) {
        ulFirstName.setBackgroundColor(getResources().getColor(R.color.view_hint));
      } else {
        ulFirstName.setBackgroundColor(getResources().getColor(R.color.ob_personal));
      }
    } else {
      if (length==0) {
        ulLastName.setBackgroundColor(getResources().getColor(R.color.view_hint));
      } else {
        ulLastName.setBackgroundColor(getResources().getColor(R.color.ob_personal));
      }
    }
    if (edFirstName.getText().toString().equals("")||edLastName.getText().toString().equals("")) {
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
   * Also colours both underlines, because values prefilled before the watcher was attached never
   * pass through afterTextChanged.
   */
  private void enableButton() {
    btnContinue.setClickable(true);
    btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_personal));
    ulFirstName.setBackgroundColor(getResources().getColor(R.color.ob_personal));
    ulLastName.setBackgroundColor(getResources().getColor(R.color.ob_personal));
  }
}
