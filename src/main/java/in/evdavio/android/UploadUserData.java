/*
 * Uploads stored onboarding answers one step at a time and records progress in preferences.
 * uploadData parses the saved JSON, picks a step index no higher than the stored upload progress,
 * and hands the JSON to that step's uploader with this object as its callback. The callbacks then
 * advance or keep the stored progress, using the context and step index set by uploadData, so
 * uploadData must run first. The personal-details step also saves the returned user id and reports
 * it to analytics.
 */
package in.evdavio.android;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;
import in.evdavio.android.onboarding.onboardingRequest.TemplateResponse;
import in.evdavio.android.onboarding.onboardingRequest.contactRequest.ContactData;
import in.evdavio.android.onboarding.onboardingRequest.educationRequest.EducationData;
import in.evdavio.android.onboarding.onboardingRequest.familyRequest.FamilyData;
import in.evdavio.android.onboarding.onboardingRequest.interestRequest.InterestData;
import in.evdavio.android.onboarding.onboardingRequest.otherRequest.OtherData;
import in.evdavio.android.onboarding.onboardingRequest.personalRequest.PersonalData;
import in.evdavio.android.onboarding.onboardingRequest.templateRequest.TemplateData;
import in.evdavio.android.onboarding.onboardingRequest.templateRequest.TemplateInjector;

import org.json.JSONObject;

public class UploadUserData implements OnboardingInjector, TemplateInjector {
    /**
     * Set by uploadData and used by every callback to read and write progress.
     */
    Context context;
    /**
     * Index of the step sent by the latest uploadData call; the callbacks store progress relative
     * to it.
     */
    int nextUpdate = 0 ;
    boolean isPersonalDetails = false;

    public void uploadData(Context context , int uploadCall){
        JSONObject jsonObject;
        this.context = context;
        int uploadedTill = PreferenceUtil.getUploadedTill(context);
        String jsonString = PreferenceUtil.getString(context, context.getResources().getString(R.string.ob_pref_json_key));
        // A missing or malformed saved string falls back to an empty object, so the chosen step is
        // still called, just with no saved answers.
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        // Steps cannot skip ahead of stored progress. With uploadedTill 3, a request for step 5
        // sends step 3 (family), while a request for step 1 resends step 1 (education).
        if(uploadCall>uploadedTill)
            this.nextUpdate = uploadedTill;
        else
            this.nextUpdate = uploadCall;
        switch (this.nextUpdate){
            case 0:{
                isPersonalDetails = true;
                new PersonalData(this).uploadData(jsonObject);
                break;
            }
            case 1:{
                new EducationData(this).uploadData(jsonObject);
                break;
            }
            case 2:{
                new InterestData(this).uploadData(jsonObject);
                break;
            }
            case 3:{
                new FamilyData(this).uploadData(jsonObject);
                break;
            }
            case 4:{
                new ContactData(this).uploadData(jsonObject);
                break;
            }
            case 5:{
                new OtherData(this).uploadData(jsonObject);
                break;
            }
            case 6:{
                new TemplateData(this).uploadData(jsonObject);
                break;
            }
            // Indexes outside 0 to 6 send nothing. For example, after the template step succeeds,
            // progress is 7, and a request for 7 or more lands here.
            default: {
                //Do nothing
            }
        }
    }

    @Override
    public void onUpdateSuccess(OnboardingResponse response) {
        if(!response.getError()) {
            if(isPersonalDetails) {
                PreferenceUtil.setUserId(context, response.getUserId());
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(FacebookSdk.getApplicationContext());
                mFirebaseAnalytics.logEvent("user_id_set", null);
                mFirebaseAnalytics.setUserProperty("user_id", String.valueOf(PreferenceUtil.getUserId(context)));
            }
            // Success moves on to the next step, or keeps a later one when an earlier step was sent
            // again. On an error the index stays the same, so the next call retries this step.
            PreferenceUtil.setUploadedTill(context,Math.max(nextUpdate+1, PreferenceUtil.getUploadedTill(context)));
        }
        else
            PreferenceUtil.setUploadedTill(context,nextUpdate);
    }

    @Override
    public void onUpdateSuccess(TemplateResponse response) {
        if(!response.getError()){
            // The template step is step 6, so success here sets progress to 7, past the last step
            // that uploadData sends.
            PreferenceUtil.setUploadedTill(context,Math.max(nextUpdate+1, PreferenceUtil.getUploadedTill(context)));
        }
        else
            PreferenceUtil.setUploadedTill(context,nextUpdate);
    }

    @Override
    public void onUpdateFailed(ApiError error) {
        // Keeps progress at the step that was attempted, so a later call with an equal or higher
        // uploadCall sends it again.
        PreferenceUtil.setUploadedTill(context,nextUpdate);
    }
}
