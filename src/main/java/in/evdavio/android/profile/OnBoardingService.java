/*
 * Background service that replays onboarding uploads stored on the device, one section per call.
 * onCreate reads the saved screen number and JSON, then calls triggerRequest, which picks an
 * upload from the screen number and the stored apiSuccessId. Each success stores the returned
 * success id and, while isPendingCalls is true, calls triggerRequest again with the same JSON. The
 * branch that clears isPendingCalls is the last upload, and the result after it stops the service.
 * Any failure stops it at once.
 */
package in.evdavio.android.profile;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import in.evdavio.android.ApiError;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;
import in.evdavio.android.onboarding.onboardingRequest.contactRequest.ContactData;
import in.evdavio.android.onboarding.onboardingRequest.educationRequest.EducationData;
import in.evdavio.android.onboarding.onboardingRequest.familyRequest.FamilyData;
import in.evdavio.android.onboarding.onboardingRequest.interestRequest.InterestData;
import in.evdavio.android.onboarding.onboardingRequest.personalRequest.PersonalData;

import org.json.JSONException;
import org.json.JSONObject;

public class OnBoardingService extends Service implements OnboardingInjector {

    /**
     * Cleared only by the branch chosen as the final upload and stays true through the
     * intermediate steps.
     */
    boolean isPendingCalls=true;
    int screenNumber,apiSuccessId;
    JSONObject object;

    @Override
    public void onCreate() {
        super.onCreate();
        screenNumber= PreferenceUtil.getInt(this,"screen_number");
        String jsonString=PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
        try {
            // If the stored string is not valid JSON, no upload is started.
            object=new JSONObject(jsonString);
            triggerRequest(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void triggerRequest(JSONObject object){
        // This is read again on every call, so the id saved by onUpdateSuccess selects the next
        // branch.
        apiSuccessId=PreferenceUtil.getInt(this,"apiSuccessId");

        // Example: screen 16 with stored id 2 uploads interests and keeps isPendingCalls true. If
        // that success stores 3, the next call uploads family data and clears the flag, so the
        // following success stops the service.
        if (screenNumber == 11 && apiSuccessId==1){
            isPendingCalls=false;
            new EducationData(this).uploadData(object);
        }else if (screenNumber == 12 && apiSuccessId==2){
            isPendingCalls=false;
            new InterestData(this).uploadData(object);
        }else if (screenNumber == 12 && apiSuccessId==1){
            new EducationData(this).uploadData(object);
        }else if (screenNumber == 16 && apiSuccessId==3){
            isPendingCalls=false;
            new FamilyData(this).uploadData(object);
        }else if (screenNumber == 16 && apiSuccessId==2){
            new InterestData(this).uploadData(object);
        }else if (screenNumber == 16 && apiSuccessId==1){
            new EducationData(this).uploadData(object);
        }else if (screenNumber == 19 && apiSuccessId==4){
            isPendingCalls=false;
            new ContactData(this).uploadData(object);
        }else if (screenNumber == 19 && apiSuccessId==3){
            new FamilyData(this).uploadData(object);
        }else if (screenNumber == 19 && apiSuccessId==2){
            new InterestData(this).uploadData(object);
        }else if (screenNumber == 19 && apiSuccessId==1){
            new EducationData(this).uploadData(object);
        }else {
            // Any combination not listed, such as screen 11 with id 0, uploads personal data as
            // the only and final call.
            isPendingCalls=false;
            new PersonalData(this).uploadData(object);
        }
    }

    @Override
    public void onUpdateSuccess(OnboardingResponse response) {
        // A success id of 1 is the only case that also stores the user id from the response.
        if(response.getSuccessId() == 1){
            PreferenceUtil.setUserId(this,response.getUserId());
        }
        PreferenceUtil.setInt(this,"apiSuccessId",response.getSuccessId());
        if (isPendingCalls){
            triggerRequest(object);
        }else {
            stopSelf();
        }
    }

    @Override
    public void onUpdateFailed(ApiError error) {
        stopSelf();
    }
}
