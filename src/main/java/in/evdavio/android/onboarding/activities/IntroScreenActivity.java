/*
 * Shows the first intro screen with two choices: getting started opens IntroScreenTwoNew, and
 * login opens LoginActivity. Both buttons are bound by annotation, so ButterKnife.bind must run
 * after setContentView for the clicks to be wired.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.registration.LoginActivity;

public class IntroScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_screen);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_started)
    public void started() {
        // Neither handler finishes this activity, so back returns here.
        Intent intent = new Intent(IntroScreenActivity.this, IntroScreenTwoNew.class);
        startActivityWithAnimation(intent);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        Intent intent = new Intent(IntroScreenActivity.this, LoginActivity.class);
        startActivityWithAnimation(intent);
    }
}
