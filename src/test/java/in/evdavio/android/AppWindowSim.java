/*
 * Runs the app under Robolectric behind a Swing window, with one loop on the test thread doing all
 * Android work. Swing listeners put mouse, key and back input on a queue rather than touching
 * views. Each pass the loop delivers at most one input, advances the main looper by the wall time
 * that passed, follows activity and service starts, and paints the top screen with its overlays
 * into the label. stack holds the started screens: push stops the one below, and follow pops
 * finished ones and hands their results down. The loop ends when the time runs out, the stack
 * empties, or the window is closed after first being shown.
 */
package in.evdavio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import com.android.providers.media.MediaProvider;
import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Not a test: runs the app in a Swing window (needs an X display; ./run-app.sh starts Xvfb when none is set).
 * It starts the manifest's launcher, shows each screen the app starts, returns to the screen below when one
 * finishes, sends mouse presses and drags as touches, typed keys to the focused field, and Esc (or the Back
 * button) as the back key. The backend stand-in is started in-process unless one already listens.
 * As on a device, the package is signed.
 * mvn -q test -Dtest=AppWindowSim -Dsim.seconds=600   (the name keeps it out of surefire's default includes)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppWindowSim {
    /** One input for the app: {kind, x, y} for touches, {KEY, char} for typed keys, {BACK}. */
    private final LinkedBlockingQueue<int[]> input = new LinkedBlockingQueue<>();
    /**
     * These differ from the MotionEvent actions 0, 1 and 2 used for touches, because deliver tells
     * the kinds apart by in[0] alone.
     */
    private static final int KEY = 10, BACK = 11;

    /** A screen on the stack, with the request code it was started for (-1: none). */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        /**
         * follow hands a finished screen's result to the one below only when this is 0 or more.
         */
        final int requestCode;
        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /**
     * Screens in start order; the last one is shown and receives every input.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * Text appended to the status line about the latest start that left the app.
     */
    private String outside = "";
    /**
     * The last text field a touch was released over; typed keys go to it when no EditText has
     * focus.
     */
    private EditText touched;

    @Test
    public void run() throws Exception {
        System.setProperty("java.awt.headless", "false");   // Robolectric sets it to true
        // Sets evdavio.base_url before the first screen is pushed.
        startBackendUnlessRunning();
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's requested permissions, read here so that all of them are granted before
        // any screen starts.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) shadowOf(app).grantPermissions(permissions);   // the user taps "allow"
        System.setProperty("robolectric.useRealSpinnerSelection", "true");   // a spinner reports changes at layout
        UserFixture.asOnDevice(app);
        Robolectric.setupContentProvider(MediaProvider.class, "media");   // the gallery: -Devdavio.gallery=<folder>
        // -Dsim.link=https://profiles.example/<slug>: the app opens from a tapped shared link, as the manifest routes it.
        Intent first = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // With sim.link set, the launcher is replaced by a VIEW intent for that URI, and the
        // resolved activity is made its explicit component, because push loads the class from the
        // component name.
        if (System.getProperty("sim.link") != null) {
            first = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(System.getProperty("sim.link")));
            first.setClassName(app, app.getPackageManager().resolveActivity(first, 0).activityInfo.name);
        }
        // -1 because the first screen is not started for a result.
        push(first, -1);

        JLabel screen = new JLabel();
        JLabel status = new JLabel(" ");
        // An array so the lambdas below can assign and read the frame.
        JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new JFrame("App window");
            java.awt.event.MouseAdapter mouse = new java.awt.event.MouseAdapter() {
                @Override public void mousePressed(java.awt.event.MouseEvent e) {
                    screen.requestFocusInWindow();
                    touch(MotionEvent.ACTION_DOWN, e);
                }
                @Override public void mouseDragged(java.awt.event.MouseEvent e) { touch(MotionEvent.ACTION_MOVE, e); }
                @Override public void mouseReleased(java.awt.event.MouseEvent e) { touch(MotionEvent.ACTION_UP, e); }
            };
            screen.setFocusable(true);
            screen.addMouseListener(mouse);
            screen.addMouseMotionListener(mouse);
            JButton back = new JButton("Back");
            back.addActionListener(e -> input.add(new int[] {BACK}));
            // Not focusable, so pressing Back leaves keyboard focus on the screen label.
            back.setFocusable(false);
            // Sees typed characters before any component does: char 27 (Esc) becomes BACK and any
            // other becomes KEY with that char; returning true consumes the event.
            java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(e -> {
                if (e.getID() != java.awt.event.KeyEvent.KEY_TYPED) return false;
                input.add(e.getKeyChar() == 27 ? new int[] {BACK} : new int[] {KEY, e.getKeyChar()});
                return true;
            });
            frame[0].add(screen, BorderLayout.CENTER);
            frame[0].add(status, BorderLayout.NORTH);
            frame[0].add(back, BorderLayout.SOUTH);
            // Closing the frame disposes it, and the loop watches isDisplayable to stop.
            frame[0].setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        });
        // sim.seconds defaults to 300, so -Dsim.seconds=600 runs for ten minutes.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("sim.seconds", 300);
        // Before the first picture the frame is not yet displayable, so the loop must not read
        // that as a closed window.
        boolean shown = false;
        long clock = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && !stack.isEmpty() && (!shown || frame[0].isDisplayable())) {
            // Waits at most 50 ms, so the looper and the picture keep advancing while no input
            // comes.
            int[] in = input.poll(50, TimeUnit.MILLISECONDS);
            if (in != null) deliver(in);
            long now = System.currentTimeMillis();   // the app's clock runs with the wall clock
            // Runs the tasks that came due in the elapsed time; e.g. after 120 ms, a task posted
            // with a 100 ms delay runs now.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - clock));
            clock = now;
            // Runs after idling, so a start caused by the input just delivered is shown in this
            // same pass.
            follow();
            // follow empties the stack when the last screen finishes, and top() would then read
            // index -1.
            if (stack.isEmpty()) break;
            // Drawn on this thread, because the Android views belong to the loop and not to Swing.
            BufferedImage img = render(top());
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            String title = top().getClass().getSimpleName() + (toast != null ? "   toast: " + toast : "") + "  " + outside;
            SwingUtilities.invokeAndWait(() -> {
                screen.setIcon(new ImageIcon(img));
                status.setText(title);
                // Packing on the first picture only sizes the frame to the screen once.
                if (!frame[0].isVisible()) {
                    frame[0].pack();
                    frame[0].setVisible(true);
                }
            });
            shown = true;
        }
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
    }

    private void touch(int action, java.awt.event.MouseEvent e) {
        input.add(new int[] {action, e.getX(), e.getY()});
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    private static void startBackendUnlessRunning() throws Exception {
        // Port 8087 unless evdavio.port is set.
        int port = Integer.getInteger("evdavio.port", 8087);
        System.setProperty("evdavio.base_url", "http://127.0.0.1:" + port + "/");
        // The connect succeeds only when something already listens there; the probe socket is
        // closed at once.
        try (Socket s = new Socket("127.0.0.1", port)) {
            System.out.println("backend stand-in already runs on port " + port);
        } catch (java.io.IOException none) {
            // A refused connect means nothing listens, so a server is started in this JVM, with
            // images under target/stub-images unless evdavio.images is set.
            backend.BackendServer.start(port, new File(System.getProperty("evdavio.images", "target/stub-images")));
        }
    }

    private void push(Intent intent, int requestCode) throws Exception {
        // Needs an explicit component, because the screen class is loaded by name.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // With CLEAR_TASK every screen is destroyed, the top one first; otherwise the screen below
        // is paused and stopped but kept for the return.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) stack.remove(stack.size() - 1).controller.pause().stop().destroy();
        } else if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        // setup takes the new screen through create, start and resume, so it is ready to draw and
        // receive input.
        stack.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), requestCode));
    }

    /** Shows the screen the app started next, and the one below when the top one finished. */
    private void follow() throws Exception {
        // Taking the next started service consumes it, so each service start is run once.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null && service.getComponent() != null) {   // the app's own services run, as on a device
            Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                    .asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
        }
        Activity a = top();
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult forResult = sa.getNextStartedActivityForResult();
        Intent plain = sa.getNextStartedActivity();   // every start stands here too, those from the app context alone
        // A start made for a result takes precedence, so its request code is kept.
        Intent next = forResult != null ? forResult.intent : plain;
        // Returns after one push, so a screen finishing in the same pass is popped on the next
        // one.
        if (next != null && next.getComponent() != null) {
            push(next, forResult != null ? forResult.requestCode : -1);
            return;
        }
        if (next != null) outside = "opened outside the app: " + next.getAction();   // a chooser, browser or mail app
        // Pops every finished screen from the top; e.g. if A starts B with request code 5 and B
        // calls setResult(RESULT_OK, data) and then finish, B is destroyed, A receives 5's intent
        // with RESULT_OK and data, then A restarts and resumes.
        while (!stack.isEmpty() && top().isFinishing()) {
            Screen done = stack.remove(stack.size() - 1);
            // The result is read before destroy tears the screen down.
            int code = shadowOf(done.controller.get()).getResultCode();
            Intent data = shadowOf(done.controller.get()).getResultIntent();
            done.controller.pause().stop().destroy();
            // When the bottom screen finishes the stack is empty and the run loop ends.
            if (stack.isEmpty()) return;
            Screen below = stack.get(stack.size() - 1);
            if (done.requestCode >= 0) {
                shadowOf(below.controller.get()).receiveResult(done.controller.getIntent(), code, data);
            }
            // restart followed by resume brings a stopped screen back to the front.
            below.controller.restart().resume();
        }
    }

    private void deliver(int[] in) {
        Activity a = top();
        List<View> over = overlays(a);
        // Input goes to the topmost overlay window when there is one, otherwise to the screen's
        // decor view.
        View window = over.isEmpty() ? a.getWindow().getDecorView() : over.get(over.size() - 1);
        if (in[0] == BACK) {
            if (over.isEmpty()) {
                a.onBackPressed();
            } else {   // a dialog is cancelled, a pop-up dismissed
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (in[0] == KEY) {
            View focus = window.findFocus();
            // Falls back to the last touched field while it is still shown.
            if (!(focus instanceof EditText) && touched != null && touched.isShown()) focus = touched;
            if (focus instanceof EditText) {
                EditText field = (EditText) focus;
                // getSelectionStart is -1 when the text has no cursor, so at is clamped to 0.
                int at = Math.max(field.getSelectionStart(), 0);
                // Backspace removes the character before the cursor; with "abc" and the cursor at
                // 3, delete(2, 3) leaves "ab", and at 0 nothing changes.
                if (in[1] == '\b') {
                    if (at > 0) field.getText().delete(at - 1, at);
                } else if (in[1] == '\n') {
                    // The field's IME options value is passed as the editor action code.
                    field.onEditorAction(field.getImeOptions());
                } else {
                    field.getText().insert(at, String.valueOf((char) in[1]));
                }
            } else if (focus != null) {
                // Any other focused view receives an Enter key-down.
                focus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            }
        } else {
            long t = SystemClock.uptimeMillis();
            // Down time and event time are both now, with no meta keys.
            MotionEvent e = MotionEvent.obtain(t, t, in[0], in[1], in[2], 0);
            int[] at = origin(a.getWindow().getDecorView(), window);
            // Turns screen coordinates into the window's own; e.g. with a dialog at (40, 200), a
            // press at (100, 250) arrives at (60, 50).
            e.offsetLocation(-at[0], -at[1]);
            window.dispatchTouchEvent(e);
            // On release the field under the point is remembered; a release outside every field
            // keeps the previous one.
            if (in[0] == MotionEvent.ACTION_UP) {
                EditText field = fieldAt(window, (int) e.getX(), (int) e.getY());
                if (field != null) touched = field;
            }
            // The event is returned to MotionEvent's pool, so it must not be used after this.
            e.recycle();
        }
    }

    /** The windows shown over the screen (its dialogs and pop-ups, such as a spinner's list), lowest first. */
    @SuppressWarnings("unchecked")
    private static List<View> overlays(Activity a) {
        // WindowManagerGlobal's private mViews holds the root view of each added window, in the
        // order they were added.
        List<View> roots = (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> over = new ArrayList<>();
        // When the screen's decor is not in the list, indexOf gives -1, so i starts at 0, the test
        // i > 0 fails, and the list stays empty.
        for (int i = roots.indexOf(a.getWindow().getDecorView()) + 1; i > 0 && i < roots.size(); i++) {
            View v = roots.get(i);
            // Hidden windows and windows not yet laid out are skipped.
            if (v.getVisibility() == View.VISIBLE && v.getWidth() > 0 && v.getHeight() > 0) over.add(v);
        }
        return over;
    }

    /** Where a window stands on the screen, from its gravity and offsets. */
    private static int[] origin(View screen, View window) {
        if (window == screen) return new int[] {0, 0};
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
        // START and END are resolved as if the layout ran left to right.
        int g = Gravity.getAbsoluteGravity(lp.gravity, View.LAYOUT_DIRECTION_LTR);
        // LEFT takes lp.x as it is; every other horizontal gravity is placed centred and shifted
        // by lp.x, e.g. a 300 px window on a 360 px screen with x 0 starts at 30.
        int x = (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? lp.x
                : (screen.getWidth() - window.getWidth()) / 2 + lp.x;
        // Vertically the same rule holds: a 200 px high window on a 640 px screen with y 0 starts
        // at 220.
        int y = (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? lp.y
                : (screen.getHeight() - window.getHeight()) / 2 + lp.y;
        return new int[] {x, y};
    }

    /** The text field under a point of the window, which takes the typed keys. */
    private static EditText fieldAt(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Bounds are checked in window coordinates; a hidden view, or a point outside the view,
        // ends the search under it.
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Children are tried last to first, so where siblings overlap the one drawn on top
            // wins.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                EditText found = fieldAt(g.getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen, with the windows over it. */
    private static BufferedImage render(Activity a) {
        View root = a.getWindow().getDecorView();
        BufferedImage img = toImage(root);
        Graphics2D g = img.createGraphics();
        for (View w : overlays(a)) {
            // For a window that dims what is behind it, a black layer with alpha 120 of 255 covers
            // everything drawn so far, before the window itself is drawn.
            if ((((WindowManager.LayoutParams) w.getLayoutParams()).flags
                    & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                g.setColor(new java.awt.Color(0, 0, 0, 120));
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
            }
            int[] at = origin(root, w);
            g.drawImage(toImage(w), at[0], at[1], null);
        }
        g.dispose();
        return img;
    }

    private static BufferedImage toImage(View root) {
        // At least 1x1, because Bitmap.createBitmap rejects a zero width or height, which an
        // unlaid-out view has.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        // Bitmap and BufferedImage both use ARGB ints here, so the pixels are copied unchanged row
        // by row.
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        BufferedImage img = new BufferedImage(bmp.getWidth(), bmp.getHeight(), BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, bmp.getWidth(), bmp.getHeight(), px, 0, bmp.getWidth());
        return img;
    }
}
