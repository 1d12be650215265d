/*
 * Shows the user's education profile from the onboarding JSON kept in preferences, and sends it to
 * the server when a stored flag says it changed. Each onResume re-reads the JSON, refills the list
 * shown by the RecyclerView adapter, fills or hides the occupation, school and qualification
 * texts, then uploads if the flag is set. onUpdateSuccess clears that flag, so the upload repeats
 * on every resume until one succeeds. The edit and add buttons open onboarding screens with
 * isEditCall set, and when the user returns, onResume reloads whatever those screens saved.
 */
package in.evdavio.android.profile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.activities.InstituteActivity;
import in.evdavio.android.onboarding.activities.OccupationActivity;
import in.evdavio.android.onboarding.activities.QualificationActivity;
import in.evdavio.android.onboarding.activities.SchoolActivity;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;
import in.evdavio.android.onboarding.onboardingRequest.educationRequest.EducationData;
import in.evdavio.android.profile.adapters.EditProfileEducationAdapter;
import in.evdavio.android.profile.model.Education;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EducationProfileDetail extends BaseActivity implements OnboardingInjector {

    @BindView(R.id.toolbar_title)
    TextViewPlus tvtoolbar;
    @BindView(R.id.education_recycler_view)
    RecyclerView educationRecycler;
    @BindView(R.id.education_detail_schooling_text)
    TextViewPlus tvSchooling;
    @BindView(R.id.education_detail_occupation_text)
    TextViewPlus tvOccupation;
    @BindView(R.id.education_detail_qualification_text)
    TextViewPlus tvQualification;
    @BindView(R.id.btn_add)
    ButtonPlus btnAddNew;

    private EditProfileEducationAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter holds this same list by reference. getLocalData clears and refills it in place
     * rather than replacing it, so the adapter keeps seeing the current rows. Reassigning the
     * field would leave the adapter showing the old list.
     */
    ArrayList<Education> educations = new ArrayList<>();
    /**
     * Holds the last parsed profile JSON, which onResume passes to the upload. When parsing fails
     * it keeps its previous value, which is null before the first successful parse.
     */
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_profile_detail);
        ButterKnife.bind(this);
        tvtoolbar.setText(R.string.text_education);
        educationRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        educationRecycler.setLayoutManager(layoutManager);
        // The adapter is built once, around the educations list; onResume only refreshes its
        // contents.
        adapter = new EditProfileEducationAdapter(EducationProfileDetail.this, educations);
        educationRecycler.setAdapter(adapter);
    }

    /**
     * The View parameter is the form Android requires for a handler named in a layout onClick
     * attribute.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Parsing must come before the upload, because uploadData sends the jsonObject that this
        // call sets.
        getLocalData();
        if (PreferenceUtil.getEducationDataUpdated(getApplicationContext())) {
            new EducationData(this).uploadData(jsonObject);
        }
        // Needed because getLocalData changes the list in place without notifying the adapter.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_add)
    public void addNewInstitute() {

        Intent intent = new Intent(getApplicationContext(), InstituteActivity.class);
        // Passes the index a new entry would take: with two degrees listed, institutePos is 2.
        intent.putExtra("institutePos", educations.size());
        intent.putExtra("isEditCall", true);
        startActivity(intent);
    }

    private void getLocalData() {
        String profileInfo = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            jsonObject = new JSONObject(profileInfo);
            try {
                // Cleared before refilling so that repeated resumes do not append duplicate rows.
                educations.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("degree");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject degreeJsonObject = jsonArray.getJSONObject(i);
                    String degree = degreeJsonObject.getString("degree");
                    String institute = degreeJsonObject.getString("institute");
                    educations.add(new Education(degree, institute));
                }
            } catch (Exception e) {
                // Any failure in the degree loop lands here and appends one blank row after the
                // rows already added. This covers a missing degree array or an entry without
                // institute. For example, if the third of three entries lacks institute, the list
                // holds two real rows and one empty one.
                educations.add(new Education("", ""));
            }
            try {
                // A missing key hides the view; INVISIBLE keeps its layout space, so the rows
                // below do not shift. A key present again shows the view again.
                if (jsonObject.has("occupation")) {
                    String occupation = jsonObject.getString("occupation");
                    tvOccupation.setText(occupation);
                    tvOccupation.setVisibility(View.VISIBLE);
                } else {
                    tvOccupation.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                tvOccupation.setVisibility(View.INVISIBLE);
            }
            try {
                if (jsonObject.has("school")) {
                    String school = jsonObject.getString("school");
                    tvSchooling.setText(school);
                    tvSchooling.setVisibility(View.VISIBLE);
                } else {
                    tvSchooling.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                tvSchooling.setVisibility(View.INVISIBLE);
            }

            try {
                if (jsonObject.has("qualification")) {
                    String qualification = jsonObject.getString("qualification");
                    tvQualification.setText(qualification);
                    tvQualification.setVisibility(View.VISIBLE);
                } else {
                    tvQualification.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                tvQualification.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            // Reached only when the stored string is not valid JSON. The clear above is skipped,
            // so the list and text views keep whatever the previous load left.
            e.printStackTrace();
        }
    }


    /**
     * Opens the occupation editor in edit mode; when the user returns, onResume reloads the saved
     * value.
     */
    public void occupationEditClick(View view) {
        Intent intent = new Intent(getApplicationContext(), OccupationActivity.class);
        intent.putExtra("isEditCall", true);
        startActivityWithAnimation(intent);
    }

    public void qualificationEditClick(View view) {
        Intent intent = new Intent(getApplicationContext(), QualificationActivity.class);
        intent.putExtra("isEditCall", true);
        startActivityWithAnimation(intent);
    }

    public void schoolingEditClick(View view) {
        Intent intent = new Intent(getApplicationContext(), SchoolActivity.class);
        intent.putExtra("isEditCall", true);
        startActivityWithAnimation(intent);
    }

    @Override
    public void onUpdateSuccess(OnboardingResponse response) {
        // The flag is cleared only on success, so after a failed upload onResume tries again on
        // later resumes.
        PreferenceUtil.setEducationDataUpdated(getApplicationContext(), false);
    }

    @Override
    public void onUpdateFailed(ApiError apiError) {

    }
}
