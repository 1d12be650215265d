/*
 * Opening screen of ad creation. It binds the layout, and the continue tap logs
 * "ad_creation_start" and opens the body screen.
 */
package in.evdavio.android.ads.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;

public class AdCreateIntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad_create_intro);
        ButterKnife.bind(this);

    }

    /**
     * Takes a View so it fits a click-handler signature. It only defers to the default back
     * behavior.
     */
    public void onBack(View view) {
        onBackPressed();
    }


    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("ad_creation_start", null);

        startActivityWithAnimation(new Intent(AdCreateIntroActivity.this, AdCreateBodyActivity.class));
    }
}
