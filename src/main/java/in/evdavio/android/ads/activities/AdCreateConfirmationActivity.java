/*
 * Marks the end of the ad flow. On creation it logs "ad_flow_completed" to analytics and binds the
 * continue button. Tapping that button starts a fade-out on the button, opens the home screen and
 * finishes this activity.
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

public class AdCreateConfirmationActivity extends BaseActivity  {

    @BindView(R.id.btn_continue)
    ButtonPlus btn_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_ad_confirmation);
        ButterKnife.bind(this);

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logged in onCreate, so it is sent each time the activity is created, not once per ad.
        mFirebaseAnalytics.logEvent("ad_flow_completed", null);


        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation anim = AnimationUtils.loadAnimation(AdCreateConfirmationActivity.this, R.anim.fade_out);
                btn_continue.startAnimation(anim);
                startActivityWithAnimation(new Intent(AdCreateConfirmationActivity.this, HomeActivity.class));
                // Finishing removes this screen from the back stack, so pressing back from home
                // does not return here.
                finish();
            }
        });




    }
}
