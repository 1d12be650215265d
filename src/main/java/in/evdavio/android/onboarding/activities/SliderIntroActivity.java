/*
 * Shows a three-page intro pager with a row of dot indicators and Skip, Next, Login and Sign-up
 * actions. onCreate also clears every stored preference, so opening this screen wipes earlier
 * onboarding answers. The page-change listener keeps one dot highlighted and hides Next on the
 * last page. Next moves forward one page at a time; Skip and Sign-up both start onboarding at
 * NameActivity, and Login opens LoginActivity.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.onboarding.adapters.SliderIntroAdapter;
import in.evdavio.android.registration.LoginActivity;

public class SliderIntroActivity extends BaseActivity {

    @BindView(R.id.intro_slider)
    ViewPager viewPager;

    @BindView(R.id.intro_skip)
    ButtonPlus btnSkip;

    @BindView(R.id.intro_next)
    ButtonPlus btnNext;

    @BindView(R.id.sliderDots)
    LinearLayout sliderDotspanel;

    int dotsCount;
    private ImageView[] dots;
    /**
     * Its length sets dotsCount, so three indicator dots are built.
     */
    private int[] layouts = {R.layout.slider_two, R.layout.slider_one, R.layout.slider_three};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_slider);
        ButterKnife.bind(this);
        SliderIntroAdapter viewPagerAdapter = new SliderIntroAdapter(this);
        viewPager.setAdapter(viewPagerAdapter);
        dotsCount = layouts.length;
        //clear all preferences
        PreferenceUtil.clearAllPreferences(getApplicationContext());

        dots = new ImageView[dotsCount];

        // Each dot starts inactive with 8-pixel side margins. The first one is then switched to
        // active to match page 0.
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(8, 0, 8, 0);

            sliderDotspanel.addView(dots[i], params);

        }

        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page, so Next disappears only once page 2 fills
                // the screen, and comes back as soon as the user drags back toward page 1.
                if(position == 2){
                  btnNext.setVisibility(View.GONE);
                } else{
                    btnNext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Resetting all dots before marking the selected one leaves a single active dot.
                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.intro_skip)
    public void onSkipClicked() {
        startActivityWithAnimation(new Intent(this, NameActivity.class));
    }

    @OnClick(R.id.btn_login)
    public void onLoginClicked() {
        startActivityWithAnimation(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.btn_signup)
    public void onSignupClicked() {
        startActivityWithAnimation(new Intent(this, NameActivity.class));
    }

    @OnClick(R.id.intro_next)
    public void onNextClicked(){
        // From page 0 this goes to page 1; from any other page it goes to page 2, which from page
        // 1 is the next page.
        if(viewPager.getCurrentItem() == 0){
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(2);
        }
    }
}
