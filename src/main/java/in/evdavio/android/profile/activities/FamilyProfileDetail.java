/*
 * Shows the family section of the onboarding profile JSON held in preferences: parent names and
 * occupations, siblings, religion and community. Each onResume re-parses the JSON, sets or hides
 * each text view, and uploads the JSON when the family-updated flag is set. onUpdateSuccess clears
 * that flag, so the upload repeats on later resumes until one succeeds. Each edit click opens an
 * onboarding screen with isEditCall set. Where one screen edits two fields, it also passes an
 * editType of 0 or 1.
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
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.activities.FatherInfoActivity;
import in.evdavio.android.onboarding.activities.MotherInfoActivity;
import in.evdavio.android.onboarding.activities.ReligionInfoActivity;
import in.evdavio.android.onboarding.activities.SiblingInfoActivity;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;
import in.evdavio.android.onboarding.onboardingRequest.familyRequest.FamilyData;

import org.json.JSONObject;

public class FamilyProfileDetail extends BaseActivity implements OnboardingInjector {

    @BindView(R.id.toolbar_title)
    TextViewPlus tvtoolbar;
    @BindView(R.id.mother_detail_name_text)
    TextViewPlus tvMotherName;
    @BindView(R.id.mother_detail_occupation_text)
    TextViewPlus tvMotherOccupation;
    @BindView(R.id.father_detail_name_text)
    TextViewPlus tvFatherName;
    @BindView(R.id.father_detail_occupation_text)
    TextViewPlus tvFatherOccupation;
    @BindView(R.id.siblings_detail_words_text)
    TextViewPlus tvSiblingDetails;
    @BindView(R.id.religion_detail_name_text)
    TextViewPlus tvReligion;
    @BindView(R.id.community_detail_name_text)
    TextViewPlus tvCommunity;
    @BindView(R.id.button_back)
    ImageView backBtn;
    /**
     * Holds the last parsed profile JSON, which onResume sends. A failed parse leaves the previous
     * value, which is null before any success.
     */
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_profile_detail);
        ButterKnife.bind(this);
        tvtoolbar.setText(R.string.text_family);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must run first, because the upload below sends the jsonObject that this call sets.
        getLocalData();
        if (PreferenceUtil.getFamilyDataUpdated(getApplicationContext())) {
            // Runs on every resume while the flag is set, not only on the first resume after an
            // edit.
            new FamilyData(this).uploadData(jsonObject);
        }
    }

    private void getLocalData() {
        String profileInfo = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            // Parsed before any field is read; a parse failure skips straight to the outer catch.
            jsonObject = new JSONObject(profileInfo);
            // Each field has its own try because getString throws when a key is absent. One
            // missing key then hides only its own view, and a key present again shows it again.
            try {
                String mothersName = jsonObject.getString("mothers_name");
                tvMotherName.setText(mothersName);
                tvMotherName.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // INVISIBLE rather than GONE keeps the row's space, so the labels around it do not
                // shift.
                tvMotherName.setVisibility(View.INVISIBLE);
            }

            try {
                String mothersOccupation = jsonObject.getString("mothers_occupation");
                tvMotherOccupation.setText(mothersOccupation);
                tvMotherOccupation.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                tvMotherOccupation.setVisibility(View.INVISIBLE);
            }

            try {
                String fatherName = jsonObject.getString("fathers_name");
                tvFatherName.setText(fatherName);
                tvFatherName.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                tvFatherName.setVisibility(View.INVISIBLE);
            }

            try {
                String fatherOccupation = jsonObject.getString("fathers_occupation");
                tvFatherOccupation.setText(fatherOccupation);
                tvFatherOccupation.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                tvFatherOccupation.setVisibility(View.INVISIBLE);
            }

            try {
                String religion = jsonObject.getString("religion");
                tvReligion.setText(religion);
                tvReligion.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                tvReligion.setVisibility(View.INVISIBLE);
            }
            try {
                String community = jsonObject.getString("community");
                tvCommunity.setText(community);
                tvCommunity.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                tvCommunity.setVisibility(View.INVISIBLE);
            }

            try {
                // Unlike the fields above, siblings is checked with has first, so an absent key
                // hides the view without going through the exception path.
                if (jsonObject.has("siblings")) {
                    String siblingDetails = jsonObject.getString("siblings");
                    tvSiblingDetails.setVisibility(View.VISIBLE);
                    tvSiblingDetails.setText(siblingDetails);
                } else {
                    tvSiblingDetails.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                tvSiblingDetails.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Reached only when the stored string is not valid JSON. Only the sibling text is
            // blanked; the other views keep what the previous load set.
            tvSiblingDetails.setText("");
        }
    }

    /**
     * Bound to the back button through the view binding class, with rapid repeat clicks debounced.
     */
    @OnClick(R.id.button_back)
    public void backBtnClick() {
        onBackPressed();
    }

    /**
     * Takes a View so it can serve as a layout onClick handler; the same holds for the other edit
     * handlers below.
     */
    public void motherNameEditClick(View view) {
        Intent intent = new Intent(this, MotherInfoActivity.class);
        intent.putExtra("isEditCall", true);
        // This handler sends editType 0 and motherOccupationEditClick sends 1, both to
        // MotherInfoActivity. Which field each value selects is decided in that screen.
        intent.putExtra("editType", 0);
        startActivityWithAnimation(intent);
    }

    public void motherOccupationEditClick(View view) {
        Intent intent = new Intent(this, MotherInfoActivity.class);
        intent.putExtra("isEditCall", true);
        intent.putExtra("editType", 1);
        startActivityWithAnimation(intent);
    }

    public void fatherNameEditClick(View view) {
        Intent intent = new Intent(this, FatherInfoActivity.class);
        intent.putExtra("isEditCall", true);
        // Uses the same 0/1 editType split as the mother handlers, this time for
        // FatherInfoActivity.
        intent.putExtra("editType", 0);
        startActivityWithAnimation(intent);
    }

    public void fatherOccupationEditClick(View view) {
        Intent intent = new Intent(this, FatherInfoActivity.class);
        intent.putExtra("isEditCall", true);
        intent.putExtra("editType", 1);
        startActivityWithAnimation(intent);
    }

    public void siblingsEditClick(View view) {
        Intent intent = new Intent(this, SiblingInfoActivity.class);
        intent.putExtra("isEditCall", true);
        startActivityWithAnimation(intent);
    }

    public void religionEditClick(View view) {
        Intent intent = new Intent(this, ReligionInfoActivity.class);
        intent.putExtra("isEditCall", true);
        // religionEditClick sends editType 0 and communityEditClick sends 1, both to the same
        // ReligionInfoActivity.
        intent.putExtra("editType", 0);
        startActivityWithAnimation(intent);
    }

    public void communityEditClick(View view) {
        Intent intent = new Intent(this, ReligionInfoActivity.class);
        intent.putExtra("isEditCall", true);
        intent.putExtra("editType", 1);
        startActivityWithAnimation(intent);
    }

    @Override
    public void onUpdateSuccess(OnboardingResponse response) {
        // The flag is cleared only on success, so a failed upload is retried on the next resume.
        PreferenceUtil.setFamilyDataUpdated(getApplicationContext(), false);
    }

    @Override
    public void onUpdateFailed(ApiError apiError) {

    }
}
