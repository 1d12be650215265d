/*
 * Runs the intro pager with one shared title and message plus a tree image and a birds image, and
 * changes that text and those images to match the current slide. onPageScrolled compares the
 * visible page with previousSelectedSlide to decide which image to fade in or out through
 * showViewWithAnimation and hideViewWithAnimation. It then stores the page as the new previous
 * value. onPageSelected keeps the three dots in step. Sign-up opens NameActivity and Login opens
 * LoginActivity.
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
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.adapters.SliderIntroAdapter;
import in.evdavio.android.registration.LoginActivity;

public class SliderIntroActivityNew extends BaseActivity {

    @BindView(R.id.slider)
    ViewPager slider;

    @BindView(R.id.slider_dots)
    LinearLayout sliderDotsLayout;

    @BindView(R.id.btn_login)
    TextViewPlus btLogin;

    @BindView(R.id.btn_signup)
    ButtonPlus btSignUp;

    @BindView(R.id.slider_birds)
    ImageView birdsImage;

    @BindView(R.id.slider_tree)
    ImageView treeImage;

    @BindView(R.id.slider_title)
    TextViewPlus title;

    @BindView(R.id.slider_message)
    TextViewPlus message;

    private ImageView[] dots;
    int dotsCount = 3;
    /**
     * The page index seen by the last onPageScrolled call. That callback fires many times per
     * drag, so the transition animations run only on the first call after the page index changes.
     */
    int previousSelectedSlide = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        ButterKnife.bind(this);
        SliderIntroAdapter viewPagerAdapter = new SliderIntroAdapter(this);
        slider.setAdapter(viewPagerAdapter);
        slider.setCurrentItem(0,true);

        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(8, 0, 8, 0);

            sliderDotsLayout.addView(dots[i], params);
        }

        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

        slider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: dragging from page 0 to 1 keeps position at 0 until page 1 settles;
                // then position 1 with previous 0 shows the tree and hides the birds. Dragging
                // back from 1 toward 0 reports position 0 as soon as page 0 appears, with previous
                // 1, so the tree is hidden.
                switch (position){
                    case 0:
                        if(previousSelectedSlide == 1){
                            hideViewWithAnimation(treeImage);
                        }
                        birdsImage.setVisibility(View.GONE);
                        title.setText("Bring out your best");
                        message.setText("With beautifully designed biodatas to help you stand out");
                        break;
                    case 1:
                        if(previousSelectedSlide == 0){
                            showViewWithAnimation(treeImage);
                            birdsImage.setVisibility(View.GONE);
                        }
                        else if(previousSelectedSlide == 2){
                            hideViewWithAnimation(birdsImage);
                        }
                        title.setText("Easy to share");
                        message.setText("With a private link over any platform");
                        break;
                    case 2 :
                        if(previousSelectedSlide == 1){
                            showViewWithAnimation(birdsImage);
                        }
                        // On the last page the tree is forced visible and Login is hidden,
                        // whatever route was taken to get there.
                        treeImage.setVisibility(View.VISIBLE);
                        btLogin.setVisibility(View.GONE);
                        title.setText("Create yours now");
                        message.setText("In only a few minutes");
                        break;
                    default:
                        break;
                }
                // The last page keeps login hidden.
                if (position != 2) btLogin.setVisibility(View.VISIBLE);
                // Sign-up is shown on every page.
                btSignUp.setVisibility(View.VISIBLE);
                previousSelectedSlide = position;
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                }
                // Marks only the selected page's dot as active.
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.intro_skip)
    public void skipIntro(){
        // Jumps to pager index 3 in one step; the adapter's page count decides which page is
        // shown.
        slider.setCurrentItem(3);
    }

    @OnClick(R.id.btn_signup)
    public void signUp(){
        startActivityWithAnimation(new Intent(this,NameActivity.class));
    }

    @OnClick(R.id.btn_login)
    public void login(){
        startActivityWithAnimation(new Intent(this,LoginActivity.class));
    }
}
