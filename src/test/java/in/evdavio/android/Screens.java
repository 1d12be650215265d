package in.evdavio.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** The tests' way through the screens: the next screen started, taps, typing and shown text. */
public final class Screens {

    private Screens() {
    }

    /** Creates the screen the given one started, after checking it is the expected one. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks, then idles the main looper (ButterKnife's debounce flag is reset there). */
    public static void click(Activity screen, int view) {
        screen.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    public static String text(Activity screen, int view) {
        return text(screen.getWindow().getDecorView(), view);
    }

    /** The text of the view under root, e.g. one page where several hold the same id. */
    public static String text(View root, int view) {
        return ((TextView) root.findViewById(view)).getText().toString();
    }
}
