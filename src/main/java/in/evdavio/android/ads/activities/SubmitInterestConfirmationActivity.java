/*
 * Final screen after an interest submission. It logs an analytics event when created. Its continue
 * button fades out, opens the home screen, and finishes this activity so Back does not return
 * here.
 */
package in.evdavio.android.ads.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.profile.activities.HomeActivity;

public class SubmitInterestConfirmationActivity extends BaseActivity {

    @BindView(R.id.btn_continue)
    ButtonPlus btn_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_interest_confirmation);
        ButterKnife.bind(this);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logged in onCreate, so each creation of the activity, including a recreation such as on
        // rotation, logs the event again.
        firebaseAnalytics.logEvent("submit_interest_completed", null);
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fade starts on the button while the home screen is launched at once; nothing
                // waits for the animation to end.
                Animation animation1 = AnimationUtils.loadAnimation(SubmitInterestConfirmationActivity.this, R.anim.fade_out);
                btn_continue.startAnimation(animation1);
                startActivityWithAnimation(new Intent(SubmitInterestConfirmationActivity.this, HomeActivity.class));
                // Finishing removes this screen from the back stack after the home screen starts.
                finish();
            }
        });


    }
}
