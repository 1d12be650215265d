package in.evdavio.android;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Common parent of the app's fragments, with the same screen-change animation and device width as
 * BaseActivity. Both methods need the fragment to be attached.
 */
public class BaseFragment extends Fragment {

    /**
     * Starts the activity with the forward slide: the new screen enters from the right while the
     * host activity leaves to the left.
     */
    public void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.slide_enter_from_right, R.anim.slide_exit_to_left);
    }

    /**
     * Width of the display in pixels.
     */
    public int getDeviceWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
