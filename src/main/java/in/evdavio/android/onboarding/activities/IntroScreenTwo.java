/*
 * Shows the second intro screen with a sample link and a continue button. A custom movement method
 * on the sample text logs an analytics event on every touch, then passes the touch on so links
 * still open. Continue logs its own event and opens NameActivity, and onBack opens
 * IntroScreenActivity.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class IntroScreenTwo extends BaseActivity {

    @BindView(R.id.sample_biodata)
    TextViewPlus sampleLink;

    FirebaseAnalytics mFirebaseAnalytics;
    Tracker mTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_screen_two);
        ButterKnife.bind(this);

        // LinkMovementMethod makes spans in the text clickable. Overriding onTouchEvent logs each
        // touch (down, move and up alike), then defers to the parent so link handling is
        // unchanged.
        sampleLink.setMovementMethod (new LinkMovementMethod () {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                // Initialise FirebaseAnalytics
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(IntroScreenTwo.this.getApplicationContext());
                mFirebaseAnalytics.logEvent("intro_sample_click",null);
                return super.onTouchEvent(widget, buffer, event);
            }
        });

    }

    @OnClick(R.id.ob_btn_continue)
    public void next() {
        // The analytics instance is fetched here because the field is still null if the sample
        // link was never touched.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(IntroScreenTwo.this.getApplicationContext());
        mFirebaseAnalytics.logEvent("intro_continue_click",null);
        Intent intent = new Intent(IntroScreenTwo.this, NameActivity.class);
        startActivityWithAnimation(intent);
    }

    public void onBack(View v) {
        // Starts a new IntroScreenActivity without finishing this one.
        Intent intent = new Intent(IntroScreenTwo.this, IntroScreenActivity.class);
        startActivityWithAnimation(intent);
    }
}
