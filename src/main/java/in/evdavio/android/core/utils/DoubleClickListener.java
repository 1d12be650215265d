package in.evdavio.android.core.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that tells single from double clicks. Every click first reports a single click;
 * a second click within 300 ms of the previous one also reports a double click.
 */
public class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME_DELTA = 300;

    private final OnDoubleClickListener listener;
    /**
     * Time of the click that may start a double click, or -1 when there is none.
     */
    private long lastClickTime = -1;

    public DoubleClickListener(OnDoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long clickTime = SystemClock.uptimeMillis();
        if (lastClickTime >= 0 && clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            // A third quick click starts a new pair instead of counting as another double click.
            lastClickTime = -1;
            listener.onDoubleClick(v);
        } else {
            lastClickTime = clickTime;
            listener.onSingleClick(v);
        }
    }

    public interface OnDoubleClickListener {
        void onSingleClick(View v);

        void onDoubleClick(View v);
    }
}
