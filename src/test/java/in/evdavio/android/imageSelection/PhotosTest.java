/*
 * Drives picture selection and upload against a local BackendServer and a MediaProvider whose
 * gallery folder holds generated JPEGs. The usual path is selection(), which grants storage and
 * opens ImageSelectionActivity, then select(), which ticks grid items and taps Done to get the
 * intent for ImageUploadActivity. uploaded() builds that screen and polls until its button shows
 * its text again, and saved() reads profile_images back over HTTP. The tests read upload results,
 * flags and URLs, from the very list objects held in the intent's bundle, through list(). Failures
 * are produced by pointing the evdavio.base_url property at an address expected not to answer,
 * then back at server.baseUrl().
 */
package in.evdavio.android.imageSelection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.android.providers.media.MediaProvider;

import in.evdavio.android.R;
import in.evdavio.android.TestBackend;
import in.evdavio.android.UserFixture;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.imageSelection.activities.ImageSelectionActivity;
import in.evdavio.android.imageSelection.activities.ImageUploadActivity;
import in.evdavio.android.imageSelection.model.imageRequestModel;
import in.evdavio.android.profile.activities.EditProfileActivity;
import in.evdavio.android.profile.activities.RegistrationIntroActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Photos: pick from the gallery stand-in, upload one after another, feature one, save the list. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    /** Three pictures in the gallery folder, and a user who finished onboarding. */
    @Before
    public void setUp() throws Exception {
        // A new temporary folder per test, so files deleted by one test never affect another.
        File gallery = Files.createTempDirectory("gallery").toFile();
        for (int i = 0; i < 3; i++) {
            // Three 40 by 30 pictures named 0.jpg, 1.jpg and 2.jpg; this count is why the grid
            // later reports 3 items.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(gallery, i + ".jpg"));
        }
        // The property must be set before the provider is set up on the next line.
        System.setProperty(MediaProvider.FOLDER_PROPERTY, gallery.getPath());
        // Registers the provider under the "media" authority.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        server = TestBackend.start();
        // The user id stored here is the one saved() later asks the server about.
        UserFixture.onboarded(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ImageSelectionActivity selection() {
        // Granting before the build lets the grid get its adapter during setup; without it the
        // adapter stays null, as deniedStoragePermissionShowsItsDialog checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
    }

    /** Ticks the first n gallery pictures and taps Done. */
    private Intent select(ImageSelectionActivity screen, int n) {
        RecyclerView grid = screen.findViewById(R.id.img_slc_list);
        for (int i = 0; i < n; i++) {
            // Only laid-out children are reached this way, so n may not exceed the 3 pictures
            // shown.
            grid.getChildAt(i).performClick();
        }
        // toolbar_desc acts as Done; getNextStartedActivity consumes the started intent, or
        // returns null when Done started nothing.
        screen.findViewById(R.id.toolbar_desc).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<imageRequestModel> list(Intent intent) {
        // The picture list travels as a Serializable under "ARRAYLIST" inside the "BUNDLE" extra.
        return (ArrayList<imageRequestModel>) intent.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
    }

    /** The upload screen once its button shows the given text again: every picture is uploaded. */
    private static ImageUploadActivity uploaded(Intent intent, String done) {
        ImageUploadActivity screen = Robolectric.buildActivity(ImageUploadActivity.class, intent).setup().get();
        TextView button = screen.findViewById(R.id.ob_btn_continue);
        // Uploads finish on other threads, so this polls; onboarding ends on "Continue" and edit
        // mode on "Add more".
        TestBackend.waitFor(() -> button.getText().toString().equals(done));
        return screen;
    }

    private static void doubleTap(ImageUploadActivity screen, int pos) {
        // The two clicks in a row make the double tap, and idling then runs the UI updates it
        // posted.
        View image = ((RecyclerView) screen.findViewById(R.id.img_upload_list)).getChildAt(pos).findViewById(R.id.item_image);
        image.performClick();
        image.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String get(String url) {
        try {
            // A blocking GET whose body is decoded as UTF-8; any failure becomes an
            // AssertionError, so the helper can be called inside lambdas that declare no checked
            // exceptions.
            return new String(new URL(url).openStream().readAllBytes(), "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The picture list the stand-in holds for the user. */
    private JSONArray saved() {
        try {
            // Unlike TestBackend.send, the raw HTTP body is read here, so the profile is unwrapped
            // from "data" before profile_images is taken.
            return new JSONObject(get(server.baseUrl() + "profile?user_id=" + PreferenceUtil.getUserId(app)))
                    .getJSONObject("data").getJSONArray("profile_images");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void selectsTwoToSevenPictures() {
        ImageSelectionActivity screen = selection();
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.img_slc_list)).getAdapter().getItemCount());
        // A single pick is refused: Done starts nothing, so the result is null, and a dialog shows
        // error_photo_selection.
        assertNull(select(screen, 1));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals(app.getString(R.string.error_photo_selection), message.getText().toString());
        ((RecyclerView) screen.findViewById(R.id.img_slc_list)).getChildAt(1).performClick();
        Intent next = select(screen, 0);
        assertEquals(ImageUploadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, list(next).size());
        // Each selected entry carries a path to a real file in the temporary gallery.
        assertTrue(new File(list(next).get(1).getImagePath()).isFile());
        // Drains the tasks still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uploadsEachPictureAndDoubleTapFeaturesOne() {
        Intent intent = select(selection(), 2);
        ImageUploadActivity screen = uploaded(intent, "Continue");
        for (imageRequestModel picture : list(intent)) {
            assertTrue(picture.getUploaded());
            // Each URL set on a picture is served back by the backend with a non-empty body.
            assertFalse(get(picture.getImageUrl()).isEmpty());   // the stand-in serves it back
        }
        assertTrue(PreferenceUtil.getImageFeatured(app));   // the guide was shown, once
        assertEquals(2, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        // After picture 1 is featured, only its row shows featured_image_layout and row 0 hides
        // it.
        doubleTap(screen, 1);
        RecyclerView grid = screen.findViewById(R.id.img_upload_list);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.featured_image_layout).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.featured_image_layout).getVisibility());
    }

    @Test
    public void continueSavesFeaturedFirstAndOpensRegistrationIntro() throws Exception {
        Intent intent = select(selection(), 3);
        ImageUploadActivity screen = uploaded(intent, "Continue");
        // Features the third picture, index 2.
        doubleTap(screen, 2);
        screen.findViewById(R.id.ob_btn_continue).performClick();
        // Continue saves off the main thread; peek leaves the started intent in place, so the next
        // line can still take it.
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(RegistrationIntroActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ArrayList<imageRequestModel> pictures = list(intent);
        // The saved order puts the featured picture first and keeps the rest in their original
        // order, so with index 2 featured the list is 2, 0, 1.
        String[] expected = {pictures.get(2).getImageUrl(), pictures.get(0).getImageUrl(), pictures.get(1).getImageUrl()};
        JSONArray saved = saved();
        assertArrayEquals(expected, new String[] {saved.getString(0), saved.getString(1), saved.getString(2)});
        // The image_urls in the preferences blob must equal the saved list exactly, in the same
        // order.
        assertEquals(saved.toString(), new JSONObject(PreferenceUtil.getString(app, app.getString(R.string.ob_pref_json_key)))
                .getJSONArray("image_urls").toString());
        // homeImage holds the featured picture's URL.
        assertEquals(pictures.get(2).getImageUrl(), PreferenceUtil.getString(app, "homeImage"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void retryAfterAFailedSaveSavesTheListAgain() {
        Intent intent = select(selection(), 2);
        ImageUploadActivity screen = uploaded(intent, "Continue");
        // Swapping the property right before the click is enough to make this save fail, so the
        // base URL is taken per request.
        System.setProperty("evdavio.base_url", "http://127.0.0.1:1/");
        screen.findViewById(R.id.ob_btn_continue).performClick();
        // A failed save shows a snackbar, and its action view is what the test waits for.
        TestBackend.waitFor(() -> screen.findViewById(R.id.snackbar_action) != null);
        System.setProperty("evdavio.base_url", server.baseUrl());
        // The base URL is restored before Retry, so this second attempt saves the list and opens
        // RegistrationIntroActivity.
        screen.findViewById(R.id.snackbar_action).performClick();
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(RegistrationIntroActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, saved().length());
    }

    /** A picture uploaded on an earlier visit. */
    private static imageRequestModel uploadedBefore() {
        // It has an empty path and is marked uploaded; its URL must come through the upload chain
        // unchanged.
        imageRequestModel done = new imageRequestModel("", true);
        done.setImageUrl("http://127.0.0.1:1/uploads/old.jpg");
        return done;
    }

    /** Opens the upload screen with the stand-in out of reach, until its Retry snackbar shows. */
    private static ImageUploadActivity offline(Intent intent) {
        // The property is left pointing at the failing address; each caller sets it back.
        System.setProperty("evdavio.base_url", "http://127.0.0.1:1/");
        ImageUploadActivity screen = Robolectric.buildActivity(ImageUploadActivity.class, intent).setup().get();
        // Returns once the first failed upload has shown its Retry snackbar.
        TestBackend.waitFor(() -> screen.findViewById(R.id.snackbar_action) != null);
        return screen;
    }

    @Test
    public void uploadChainMovesOnToEachPictureNotYetUploaded() {
        Intent intent = select(selection(), 2);
        // The list becomes new, earlier upload, new; the chain has to skip index 1 and still reach
        // index 2.
        list(intent).add(1, uploadedBefore());
        uploaded(intent, "Continue");
        ArrayList<imageRequestModel> pictures = list(intent);
        assertEquals("http://127.0.0.1:1/uploads/old.jpg", pictures.get(1).getImageUrl());
        assertTrue(pictures.get(0).getUploaded() && pictures.get(2).getUploaded());
        // The two new pictures end with different URLs, so each upload result went to its own
        // picture.
        assertFalse(pictures.get(0).getImageUrl().equals(pictures.get(2).getImageUrl()));
        assertFalse(get(pictures.get(2).getImageUrl()).isEmpty());
    }

    @Test
    public void unreachableStandInShowsRetrySnackbar() {
        Intent intent = select(selection(), 2);
        ImageUploadActivity screen = offline(intent);
        // A failed connection shows the error_no_internet text with a "Retry" action.
        assertEquals(app.getString(R.string.error_no_internet),
                ((TextView) screen.findViewById(R.id.snackbar_text)).getText().toString());
        TextView retry = screen.findViewById(R.id.snackbar_action);
        assertEquals("Retry", retry.getText().toString());
        System.setProperty("evdavio.base_url", server.baseUrl());
        retry.performClick();
        TextView button = screen.findViewById(R.id.ob_btn_continue);
        TestBackend.waitFor(() -> button.getText().toString().equals("Continue"));
        // After Retry the second picture is uploaded too, so the chain went on past the first.
        assertTrue(list(intent).get(1).getUploaded());
    }

    @Test
    public void unreadablePictureShowsRetrySnackbar() {
        Intent intent = select(selection(), 2);
        // The file goes missing after selection, so the upload of picture 0 cannot read it and
        // fails.
        assertTrue(new File(list(intent).get(0).getImagePath()).delete());   // gone from the gallery since
        ImageUploadActivity screen = Robolectric.buildActivity(ImageUploadActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> screen.findViewById(R.id.snackbar_action) != null);
        assertEquals("Retry", ((TextView) screen.findViewById(R.id.snackbar_action)).getText().toString());
    }

    @Test
    public void removingAnUploadedPictureWhileTheNextUploadsKeepsEachUrl() throws InterruptedException {
        Intent intent = select(selection(), 3);
        ArrayList<imageRequestModel> pictures = list(intent);
        // All three pictures are still pending when this returns.
        ImageUploadActivity screen = offline(intent);
        System.setProperty("evdavio.base_url", server.baseUrl());
        screen.findViewById(R.id.snackbar_action).performClick();
        // The upload completes on another thread, so the loop runs main-looper tasks one at a time
        // and sleeps when the looper is idle, stopping as soon as picture 0 is marked uploaded.
        while (!pictures.get(0).getUploaded()) {   // one task at a time: the second one is then on its way
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10); else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        RecyclerView grid = screen.findViewById(R.id.img_upload_list);
        // Removes the uploaded first picture while the next upload is in flight, shifting the rest
        // down by one.
        grid.getChildAt(0).findViewById(R.id.item_image_remove).performClick();
        TextView button = screen.findViewById(R.id.ob_btn_continue);
        TestBackend.waitFor(() -> button.getText().toString().equals("Continue"));
        // Three minus one leaves two, both uploaded with distinct URLs, so the in-flight result
        // landed on the right picture after the shift.
        assertEquals(2, pictures.size());
        assertTrue(pictures.get(0).getUploaded() && pictures.get(1).getUploaded());
        assertFalse(pictures.get(0).getImageUrl().equals(pictures.get(1).getImageUrl()));
    }

    @Test
    public void pendingPictureShowsProgressAfterAnUploadedOneIsRemoved() {
        Intent intent = select(selection(), 2);
        list(intent).add(0, uploadedBefore());
        // With the earlier upload at index 0 and two new pictures that cannot upload, the list is
        // uploaded, pending, pending.
        ImageUploadActivity screen = offline(intent);   // the new ones stay pending
        RecyclerView grid = screen.findViewById(R.id.img_upload_list);
        // Once the uploaded row is removed, only pending rows remain, and every one must show its
        // progress bar.
        grid.getChildAt(0).findViewById(R.id.item_image_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.progressBar_image).getVisibility());
        }
    }

    /** The system's answer to the screen's pending storage permission request: denied. */
    private static void deny(ImageSelectionActivity screen) {
        // The permission request is recorded as an activity started for result, whose intent names
        // the permissions asked for.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Answers that request with RESULT_OK and a denied result for its one permission.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent(request)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void deniedStoragePermissionShowsItsDialog() {
        // Storage is not granted first, so setup leaves the grid without an adapter and asks for
        // the permission.
        ImageSelectionActivity screen = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        assertNull(((RecyclerView) screen.findViewById(R.id.img_slc_list)).getAdapter());
        String storage = Manifest.permission.READ_EXTERNAL_STORAGE;
        // With the rationale flag set, a denial shows the app's own warning dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        deny(screen);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.warning_storage_permission),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // Accepting closes the dialog and requests the permission again, which the next deny
        // answers.
        dialog.findViewById(R.id.accept).performClick();   // asks again
        assertFalse(dialog.isShowing());
        // With the rationale flag cleared, a second denial shows a toast and opens the app's
        // settings page for result.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage, false);
        deny(screen);   // "don't ask again": only the settings page can grant it
        assertEquals("Accept permission manually to continue", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editModeAddsPicturesAndSavesOnBack() {
        // The blob already holds two URLs, so the upload screen opened from the profile ends on
        // "Add more" rather than "Continue".
        String blob = "{\"firstname\":\"Asha\",\"image_urls\":[\"http://127.0.0.1:1/a.jpg\",\"http://127.0.0.1:1/b.jpg\"]}";
        PreferenceUtil.setString(app, app.getString(R.string.ob_pref_json_key), blob);
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        profile.findViewById(R.id.edit_profile_image).performClick();
        ImageUploadActivity photos = uploaded(shadowOf(profile).getNextStartedActivity(), "Add more");
        // In this mode the button opens the picture selection screen.
        photos.findViewById(R.id.ob_btn_continue).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageSelectionActivity more = Robolectric.buildActivity(ImageSelectionActivity.class,
                shadowOf(photos).getNextStartedActivity()).setup().get();
        // One pick goes through here, unlike selectsTwoToSevenPictures, where a single pick was
        // refused.
        Intent intent = select(more, 1);
        // The selection screen finishes itself once the upload screen has been started.
        assertTrue(more.isFinishing());
        // Leaving the new upload screen with back saves the list, so the test waits until the
        // server holds all three.
        uploaded(intent, "Add more").onBackPressed();
        TestBackend.waitFor(() -> saved().length() == 3);
        // The saved order is the two earlier URLs, then the newly picked picture at index 2.
        assertEquals(new JSONArray().put("http://127.0.0.1:1/a.jpg").put("http://127.0.0.1:1/b.jpg")
                .put(list(intent).get(2).getImageUrl()).toString(), saved().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
