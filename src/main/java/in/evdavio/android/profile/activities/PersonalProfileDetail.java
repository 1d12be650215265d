/*
 * Shows personal details read from a JSON string kept in preferences and lets each one be edited
 * in an onboarding screen. Views are bound in onCreate, and every onResume re-reads the stored
 * JSON through getLocalData, so values changed in an edit screen appear when this screen returns
 * to the front. After reading, onResume uploads that same JSON through PersonalData whenever the
 * preference flag for updated personal data is set. onUpdateSuccess clears the flag, while
 * onUpdateFailed leaves it set so the next resume tries the upload again.
 */
package in.evdavio.android.profile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.GenericUtils;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.activities.BirthDateActivity;
import in.evdavio.android.onboarding.activities.BirthLocationActivity;
import in.evdavio.android.onboarding.activities.BirthTimeActivity;
import in.evdavio.android.onboarding.activities.GenderActivity;
import in.evdavio.android.onboarding.activities.IntroductionActivity;
import in.evdavio.android.onboarding.activities.MaritalStatusActivity;
import in.evdavio.android.onboarding.activities.NameActivity;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;
import in.evdavio.android.onboarding.onboardingRequest.personalRequest.PersonalData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnboardingInjector so the PersonalData upload started in onResume can report back
 * through onUpdateSuccess and onUpdateFailed.
 */
public class PersonalProfileDetail extends BaseActivity implements OnboardingInjector {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.button_back)
    ImageView backBtn;
    @BindView(R.id.toolbar_title)
    TextViewPlus tvtoolbar;
    @BindView(R.id.personal_detail_name_text)
    TextViewPlus tvName;
    @BindView(R.id.personal_detail_gender_text)
    TextViewPlus tvGender;
    @BindView(R.id.personal_detail_height_text)
    TextViewPlus tvHeight;
    @BindView(R.id.personal_detail_date_text)
    TextViewPlus tvDate;
    @BindView(R.id.personal_detail_time_text)
    TextViewPlus tvTime;
    @BindView(R.id.personal_detail_place_text)
    TextViewPlus tvPlace;
    @BindView(R.id.personal_detail_current_place_text)
    TextViewPlus tvCurrentPlace;
    @BindView(R.id.personal_detail_words_text)
    TextViewPlus tvWords;
    @BindView(R.id.personal_detail_marital_text)
    TextViewPlus tvMarital;
    /**
     * Last successfully parsed copy of the stored JSON, shared by getLocalData and the upload in
     * onResume. If parsing fails it keeps its previous value, which is null before the first
     * successful parse.
     */
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up views in it.
        setContentView(R.layout.activity_personal_profile_detail);
        ButterKnife.bind(this);
        tvtoolbar.setText("Personal");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads first so that jsonObject holds the current stored data when it is sent.
        getLocalData();
        // Within this class the flag is cleared only in onUpdateSuccess, so the upload repeats on
        // each resume until one succeeds.
        if (PreferenceUtil.getPersonalDataUpdated(getApplicationContext())) {
            PersonalData personalData = new PersonalData(this);
            personalData.uploadData(jsonObject);
        }
    }

    /**
     * Parses the stored JSON and fills one row per key, each in its own try block. A missing or
     * unreadable key hides only its row (INVISIBLE, so the row keeps its space) while the others
     * still show. If the string itself cannot be parsed, the outer catch only logs, and the views
     * and jsonObject keep what they held before.
     */
    private void getLocalData() {
        String json = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            jsonObject = new JSONObject(json);
            // Every row is made visible first because a previous resume may have hidden some. The
            // per-key blocks below then hide only the rows that fail this time.
            tvName.setVisibility(View.VISIBLE);
            tvGender.setVisibility(View.VISIBLE);
            tvHeight.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvPlace.setVisibility(View.VISIBLE);
            tvCurrentPlace.setVisibility(View.VISIBLE);
            tvWords.setVisibility(View.VISIBLE);
            tvMarital.setVisibility(View.VISIBLE);
            // Declared outside its try so the marital block can read it. If the sex key is missing
            // it stays empty, matches neither "1" nor "Male", and a widowed status then shows as
            // "Widow".
            String sex = "";
            try {
                sex = jsonObject.getString("sex");
                // Codes "1" and "2" map to labels; any other value, including a word already
                // stored as text, is shown as stored.
                if (sex.equalsIgnoreCase("1")) {
                    tvGender.setText("Male");
                } else if (sex.equalsIgnoreCase("2")) {
                    tvGender.setText("Female");
                } else {
                    tvGender.setText(sex);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvGender.setVisibility(View.INVISIBLE);
            }
            try {
                // Marital codes: "1" gives Unmarried, "2" Divorced, and "3" depends on sex.
                // Marital "3" with sex "1" or "Male" shows Widower, and with sex "2" shows Widow.
                // A stored "Widow" for a male is also shown as Widower; any other value is
                // displayed unchanged.
                String marStatus = jsonObject.getString("marital_status");
                if (marStatus.equalsIgnoreCase("1")) {
                    tvMarital.setText("Unmarried");
                } else if (marStatus.equalsIgnoreCase("2")) {
                    tvMarital.setText("Divorced");
                } else if (marStatus.equalsIgnoreCase("3")) {

                    if (sex.equalsIgnoreCase("1") || sex.equalsIgnoreCase("Male")) {
                        tvMarital.setText("Widower");
                    } else {
                        tvMarital.setText("Widow");
                    }
                } else if (marStatus.equalsIgnoreCase("Widow") && (sex.equalsIgnoreCase("1") || sex.equalsIgnoreCase("Male"))) {
                    tvMarital.setText("Widower");
                } else {
                    tvMarital.setText(marStatus);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike the other rows, a failure here blanks the text but leaves the row
                // visible.
                tvMarital.setText("");
            }
            try {
                String fName = jsonObject.getString("firstname");
                String lName = jsonObject.getString("lastname");
                // First and last name are joined by one space; if either key is missing, the whole
                // name row is hidden.
                tvName.setText(fName + " " + lName);
            } catch (Exception e) {
                e.printStackTrace();
                tvName.setVisibility(View.INVISIBLE);
            }
            try {
                String height = jsonObject.getString("height");
                tvHeight.setText(height);
            } catch (Exception e) {
                e.printStackTrace();
                tvHeight.setVisibility(View.INVISIBLE);
            }
            try {
                String dob = jsonObject.getString("birth_date");
                // The raw birth_date goes through GenericUtils.convertDateTime before display.
                // Because the catch takes any Exception, a failure inside that conversion also
                // hides the row.
                tvDate.setText(GenericUtils.convertDateTime(dob));
            } catch (Exception e) {
                e.printStackTrace();
                tvDate.setVisibility(View.INVISIBLE);
            }
            try {
                String birthCity = jsonObject.getString("birth_city");
                tvPlace.setText(birthCity);
            } catch (Exception e) {
                e.printStackTrace();
                tvPlace.setVisibility(View.INVISIBLE);
            }
            try {
                String currCity = jsonObject.getString("current_city");
                tvCurrentPlace.setText(currCity);
            } catch (Exception e) {
                e.printStackTrace();
                tvCurrentPlace.setVisibility(View.INVISIBLE);
            }
            try {
                String birthTime = jsonObject.getString("birth_time");
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(birthTime);
            } catch (Exception e) {
                e.printStackTrace();
                tvTime.setVisibility(View.INVISIBLE);
            }
            try {
                String about = jsonObject.getString("short_description");
                tvWords.setText(about);
            } catch (Exception e) {
                e.printStackTrace();
                tvWords.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired by the ButterKnife binding to the back button through a debounced listener.
     */
    @OnClick(R.id.button_back)
    public void backBtnClick() {
        onBackPressed();
    }

    /**
     * Each edit handler opens one onboarding screen with isEditCall set to true. They are public
     * and take a single View, and the ButterKnife binding does not wire them.
     */
    public void nameEditClick(View v) {
        Intent intent = new Intent(this, NameActivity.class);
        intent.putExtra("isEditCall", true);
        startActivityWithAnimation(intent);
    }

    public void genderEditClick(View v) {
        Intent intent = new Intent(this, GenderActivity.class);
        intent.putExtra("isEditCall", true);
        startActivityWithAnimation(intent);
    }

    public void timeEditClick(View v) {
        Intent intent = new Intent(this, BirthTimeActivity.class);
        intent.putExtra("isEditCall", true);
        startActivityWithAnimation(intent);
    }

    public void dateEditClick(View v) {
        Intent intent = new Intent(this, BirthDateActivity.class);
        intent.putExtra("isEditCall", true);
        startActivityWithAnimation(intent);
    }

    /**
     * Birth place and current place share BirthLocationActivity and differ only in editType: 0
     * here for birth place, 1 below for current place.
     */
    public void placeEditClick(View v) {
        Intent intent = new Intent(this, BirthLocationActivity.class);
        intent.putExtra("isEditCall", true);
        intent.putExtra("editType", 0);
        startActivityWithAnimation(intent);
    }

    public void currentPlaceEditClick(View v) {
        Intent intent = new Intent(this, BirthLocationActivity.class);
        intent.putExtra("isEditCall", true);
        intent.putExtra("editType", 1);
        startActivityWithAnimation(intent);
    }

    public void wordsEditClick(View v) {
        Intent intent = new Intent(this, IntroductionActivity.class);
        intent.putExtra("isEditCall", true);
        startActivityWithAnimation(intent);
    }

    public void maritalEditClick(View v) {
        Intent intent = new Intent(this, MaritalStatusActivity.class);
        intent.putExtra("isEditCall", true);
        startActivityWithAnimation(intent);
    }

    @Override
    public void onUpdateSuccess(OnboardingResponse response) {
        // Clearing the flag stops onResume from uploading again until something sets it once more.
        PreferenceUtil.setPersonalDataUpdated(getApplicationContext(), false);
    }

    /**
     * Nothing happens on failure, so the flag stays set and the next onResume repeats the upload.
     */
    @Override
    public void onUpdateFailed(ApiError error) {
    }
}
