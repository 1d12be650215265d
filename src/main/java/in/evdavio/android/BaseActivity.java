package in.evdavio.android;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's activities: animated screen changes, the device width, and simple
 * fade in / fade out of single views.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Starts the activity with the forward slide: the new screen enters from the right while this
     * one leaves to the left.
     */
    public void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_enter_from_right, R.anim.slide_exit_to_left);
    }

    /**
     * Starts the activity with the given enter and exit animations, e.g. the reverse slide used
     * for going back a step.
     */
    public void startActivityWithAnimation(Intent intent, int enterAnim, int exitAnim) {
        startActivity(intent);
        overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Width of the display in pixels.
     */
    public int getDeviceWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Makes the view visible and fades it in. A view that was not visible starts fully
     * transparent.
     */
    public void showViewWithAnimation(View view) {
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
        }
        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(1f)
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    /**
     * Fades the view out and sets it GONE at the end. A later show cancels the fade, and then the
     * view is not hidden.
     */
    public void hideViewWithAnimation(final View view) {
        view.animate().cancel();
        view.animate()
                .alpha(0f)
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                });
    }
}
