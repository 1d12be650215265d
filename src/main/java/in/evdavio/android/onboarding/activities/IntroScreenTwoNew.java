/*
 * Shows the second intro screen, where the user must tick three checkboxes before continuing to
 * NameActivity; one line of the terms text carries a tappable link to AboutActivity. onCreate
 * binds the views, installs the link handling, puts the continue button in its disabled look, then
 * attaches one listener per checkbox. Each listener writes its own flag among check1..check3 and
 * re-evaluates the button, so those three flags alone decide whether continue is clickable.
 * Touches on the sample text and taps on continue are logged to Firebase Analytics.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.profile.activities.AboutActivity;

public class IntroScreenTwoNew extends BaseActivity {

    /**
     * These mirror the three checkbox states. All start false because every box begins unticked
     * and the button starts disabled.
     */
    boolean check1=false;
    boolean check2=false;
    boolean check3=false;

    @BindView(R.id.terms_title_3)TextView termsText;
    @BindView(R.id.sample_biodata) TextViewPlus sampleLink;
    @BindView(R.id.ob_btn_continue) ButtonPlus btnContinue;
    @BindView(R.id.checkBox1)
    CheckBox btnCheck1;
    @BindView(R.id.checkBox2)
    CheckBox btnCheck2;
    @BindView(R.id.checkBox3)
    CheckBox btnCheck3;
    Tracker mTracker;
    FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_screen_two_new);

        ButterKnife.bind(this);

        // onTouchEvent runs for each touch event the sample text receives. It logs
        // intro_sample_click, then passes the event to the default link handling so links in the
        // text still open.
        sampleLink.setMovementMethod(new LinkMovementMethod()
        {
            public boolean onTouchEvent(TextView widget, Spannable buffer,
                                        MotionEvent event)
            {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                mFirebaseAnalytics.logEvent("intro_sample_click",null);
                return super.onTouchEvent(widget, buffer, event);
            }
        });

        // Only characters 9 through 24 of this string become clickable (start inclusive, end 25
        // exclusive). Changing the string resource without updating these offsets moves the link,
        // and a string shorter than 25 characters makes setSpan throw.
        SpannableString ss = new SpannableString(getResources().getString(R.string.intro_check_title3));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget)
            {
                Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
                intent.putExtra("intro_link", true);
                startActivityWithAnimation(intent);
            }
        };
        ss.setSpan(clickableSpan,9,25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(ss);
        // Without a LinkMovementMethod the ClickableSpan would still be drawn but would never
        // receive clicks.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());



        // This runs before any listener is attached, so the button stays unclickable until all
        // three boxes are ticked.
        disableButton();

        // Ticking enables the button only once the other two flags are already true. Unticking any
        // box disables it at once, whatever the others hold. Example: tick 1, tick 2 (still
        // disabled), tick 3 (enabled), untick 2 (disabled).
        btnCheck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    check1=true;
                    if(check1&&check2&&check3){
                        enableButton();
                    }
                }else{
                    check1=false;
                    disableButton();
                }
            }
        });
        btnCheck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    check2=true;
                    if(check1&&check2&&check3){
                        enableButton();
                    }
                }else{
                    check2=false;
                    disableButton();
                }
            }
        });
        btnCheck3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    check3=true;
                    if(check1&&check2&&check3){
                        enableButton();
                    }
                }else{
                    check3=false;
                    disableButton();
                }
            }
        });




    }




    /**
     * This is reachable only while the button is clickable, that is, with all three boxes ticked.
     * It logs intro_continue_click, then opens NameActivity without finishing this screen.
     */
    @OnClick(R.id.ob_btn_continue)
    public void next(){

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        mFirebaseAnalytics.logEvent("intro_continue_click",null);
        startActivityWithAnimation(new Intent(IntroScreenTwoNew.this,NameActivity.class));
    }

    /**
     * It starts IntroScreenActivity instead of finishing, so this screen stays on the back stack
     * beneath it.
     */
    public void onBack(View view) {
        startActivityWithAnimation(new Intent(this, IntroScreenActivity.class));
    }


    /**
     * The disabled and enabled states differ only in clickability and background colour; the
     * button stays visible either way.
     */
    private void disableButton(){
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    private void enableButton(){
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_purple));
    }


}
