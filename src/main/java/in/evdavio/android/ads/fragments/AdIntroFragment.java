/*
 * Inflates the intro layout and fills the slider_dots row with a two-dot page indicator whose
 * second dot is active. A Continue tap starts AdCreateIntroActivity with the forward slide from
 * BaseFragment. The Context saved in onAttach is cleared in onDetach, so the click handler only
 * has a Context while the fragment is attached.
 */
package in.evdavio.android.ads.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.evdavio.android.BaseFragment;
import in.evdavio.android.R;
import in.evdavio.android.ads.activities.AdCreateIntroActivity;

/**
 * Ads page shown before the user has an ad. Continue opens the ad flow at AdCreateIntroActivity.
 */
public class AdIntroFragment extends BaseFragment {

    @BindView(R.id.slider_dots)
    LinearLayout sliderDotsLayout;

    private Context context;
    private ImageView[] dots;
    /**
     * Number of indicator dots; the line after the loop marks dots[1] active, so a value below 2
     * would throw ArrayIndexOutOfBoundsException.
     */
    int dotsCount = 2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_intro, container, false);
        // Must run before the loop, because sliderDotsLayout stays null until ButterKnife binds it
        // from this view.
        ButterKnife.bind(this, view);

        // Second page of the pager, so dots[1] is the active one.
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 8 px gap on each side does not scale with screen
            // density.
            params.setMargins(8, 0, 8, 0);
            sliderDotsLayout.addView(dots[i], params);
        }

        // Every dot was created with the inactive drawable; only the second is switched to the
        // active one.
        dots[1].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        startActivityWithAnimation(new Intent(context, AdCreateIntroActivity.class));
    }
}
