/*
 * Shows the splash layout, starts the Kochava tracker and a UXCam session, and enables Firebase
 * Messaging auto-init. After a one-second delay it decides where the user goes from saved
 * preferences, then finishes itself. First launch clears all preferences and marks the user as
 * returning. A completed profile leads to home or registration. Otherwise the flow resumes
 * onboarding at the screen index stored under screen_number.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.messaging.FirebaseMessaging;
import com.kochava.base.Tracker;
import com.uxcam.UXCam;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.profile.activities.HomeActivity;
import in.evdavio.android.registration.RegistrationActivity;

public class SplashActivity extends BaseActivity {

    /**
     * Created on the UI thread with the activity, so the delayed route check runs on the UI thread
     * too.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The SDKs are set up before routing, using the application context rather than the
        // activity.
        Tracker.configure(new Tracker.Configuration(getApplicationContext())
                .setAppGuid("YOUR_KOCHAVA_APP_GUID")  //Kochava App GUID
        );

        UXCam.startWithKey("YOUR_UXCAM_KEY");
        // Lets Firebase Messaging create its registration token automatically.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // Routing waits 1000 ms; if the activity is destroyed first, onDestroy drops this pending
        // callback.
        handler.postDelayed(this::checkLandingScreen, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay routes nowhere.
        handler.removeCallbacksAndMessages(null);
    }

    private void checkLandingScreen() {

        // On first launch the preferences are wiped before the two flags are written. Reversing
        // that order would erase the old-user flag, and every launch would count as the first.
        // Setting profile-completed to false sends the user into the onboarding branch below.
        if (!PreferenceUtil.getOldUser(this)) {
            PreferenceUtil.clearAllPreferences(getApplicationContext());
            PreferenceUtil.setOldUser(this, true);
            PreferenceUtil.setProfileCompleted(getApplicationContext(), false);

        }

        // Three routes: a completed profile with registration goes home; a completed profile
        // without registration goes to RegistrationActivity; any other state resumes onboarding.
        if (PreferenceUtil.getProfileCompleted(getApplicationContext())
                && PreferenceUtil.getUserRegistered(getApplicationContext())) {

            startActivityWithAnimation(new Intent(getApplicationContext(), HomeActivity.class));

        } else if (PreferenceUtil.getProfileCompleted(getApplicationContext())
                && !PreferenceUtil.getUserRegistered(getApplicationContext())) {

            startActivityWithAnimation(new Intent(getApplicationContext(), RegistrationActivity.class));

        } else {

            // Resume onboarding at the last saved screen
            int screenNumber = PreferenceUtil.getInt(this, "screen_number");


            // Each value 0 to 22 opens one screen. For example, 4 opens BirthLocationActivity.
            // Values 21 and 22 open registration and home even though the profile flag is false in
            // this branch.
            switch (screenNumber) {

                case 0:
                    startActivityWithAnimation(new Intent(this, IntroScreenActivity.class));
                    break;
                case 1:
                    startActivityWithAnimation(new Intent(this, GenderActivity.class));
                    break;

                case 2:
                    startActivityWithAnimation(new Intent(this, BirthDateActivity.class));
                    break;

                case 3:
                    startActivityWithAnimation(new Intent(this, BirthTimeActivity.class));
                    break;

                case 4:
                    startActivityWithAnimation(new Intent(this, BirthLocationActivity.class));
                    break;

                case 5:
                    startActivityWithAnimation(new Intent(this, IntroductionActivity.class));
                    break;

                case 6:
                    startActivityWithAnimation(new Intent(this, MaritalStatusActivity.class));
                    break;

                case 7:
                    startActivityWithAnimation(new Intent(this, OccupationActivity.class));
                    break;

                case 8:
                    startActivityWithAnimation(new Intent(this, InstituteActivity.class));
                    break;

                case 9:
                    startActivityWithAnimation(new Intent(this, SchoolActivity.class));
                    break;

                case 10:
                    startActivityWithAnimation(new Intent(this, QualificationActivity.class));
                    break;

                case 11:
                    startActivityWithAnimation(new Intent(this, InterestActivity.class));
                    break;

                case 12:
                    startActivityWithAnimation(new Intent(this, MotherInfoActivity.class));
                    break;

                case 13:
                    startActivityWithAnimation(new Intent(this, FatherInfoActivity.class));
                    break;

                case 14:
                    startActivityWithAnimation(new Intent(this, SiblingInfoActivity.class));
                    break;

                case 15:
                    startActivityWithAnimation(new Intent(this, ReligionInfoActivity.class));
                    break;

                case 16:
                    startActivityWithAnimation(new Intent(this, ContactDetailsActivity.class));
                    break;

                case 17:
                    startActivityWithAnimation(new Intent(this, EmailInfoActivity.class));
                    break;

                case 18:
                    startActivityWithAnimation(new Intent(this, AddressInfoActivity.class));
                    break;

                case 19:
                    startActivityWithAnimation(new Intent(this, OtherFactsActivity.class));
                    break;

                case 20:
                    startActivityWithAnimation(new Intent(this, PhotoIntroActivity.class));
                    break;

                case 21:
                    startActivityWithAnimation(new Intent(this, RegistrationActivity.class));
                    break;

                case 22:
                    startActivityWithAnimation(new Intent(this, HomeActivity.class));
                    break;

                // Any stored value outside 0 to 22, negative ones included, restarts onboarding at
                // the intro screen, the same as 0.
                default:
                    startActivityWithAnimation(new Intent(this, IntroScreenActivity.class));

            }
        }
        // Runs after every branch, so the splash leaves the back stack and Back from the next
        // screen does not return here.
        finish();
    }
}
