/*
 * Binds a SliderIntroActivity to its layout. The constructor fills the activity's pager, next,
 * skip and dots fields from required views. It attaches debounced listeners that route next, skip,
 * login and sign-up taps to the activity's matching on...Clicked methods. Each clickable view is
 * also kept in this object so unbind can detach its listener. unbind works once: it nulls the
 * activity fields and listeners, and a later call throws IllegalStateException.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;

public class SliderIntroActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which checks for null first so a second unbind fails instead of touching
     * cleared views.
     */
    private SliderIntroActivity target;

    private View view7f09017c;

    private View view7f09017d;

    private View view7f09007d;

    private View view7f09007e;

    public SliderIntroActivity_ViewBinding(SliderIntroActivity target) {
        // Searches the decor view, so the layout must be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SliderIntroActivity_ViewBinding(final SliderIntroActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.intro_slider, "field 'viewPager'", ViewPager.class);
        // Looked up as a plain View because it serves both the btnNext field and the onNextClicked
        // handler; castView then checks its type for the field.
        view = Utils.findRequiredView(source, R.id.intro_next, "field 'btnNext' and method 'onNextClicked'");
        target.btnNext = Utils.castView(view, R.id.intro_next, "field 'btnNext'", ButtonPlus.class);
        view7f09017c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.intro_skip, "field 'btnSkip' and method 'onSkipClicked'");
        target.btnSkip = Utils.castView(view, R.id.intro_skip, "field 'btnSkip'", ButtonPlus.class);
        view7f09017d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClicked();
            }
        });
        target.sliderDotspanel = Utils.findRequiredViewAsType(source, R.id.sliderDots, "field 'sliderDotspanel'", LinearLayout.class);
        // Login and sign-up views get only listeners, with no activity field, so their references
        // live only in this binding.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClicked'");
        view7f09007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_signup, "method 'onSignupClicked'");
        view7f09007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignupClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SliderIntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.btnNext = null;
        target.btnSkip = null;
        target.sliderDotspanel = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the unbound activity.
        view7f09017c.setOnClickListener(null);
        view7f09017c = null;
        view7f09017d.setOnClickListener(null);
        view7f09017d = null;
        view7f09007d.setOnClickListener(null);
        view7f09007d = null;
        view7f09007e.setOnClickListener(null);
        view7f09007e = null;
    }
}
