/*
 * Builds a fully registered user on the test backend by driving the app's own request classes in
 * the order its screens use them, and waits after each asynchronous call until its effect shows.
 * register saves the profile JSON under BLOB and uploads it step by step through one
 * UploadUserData. After step 0 it reads the new user id from preferences and merges it, with the
 * later fields, into the blob before steps 1 to 5. Photo URLs are added before step 6. It then
 * sends and verifies an OTP, sets the registration preferences, posts the template and keeps its
 * slug in the static slug field, which each call overwrites.
 */
package in.evdavio.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;


import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.imageSelection.imageRequest.ImageData;
import in.evdavio.android.imageSelection.imageRequest.ImageInjector;
import in.evdavio.android.imageSelection.imageRequest.ImageResponse;
import in.evdavio.android.imageSelection.imageUrlRequest.ImageUrlData;
import in.evdavio.android.imageSelection.imageUrlRequest.ImageUrlInjector;
import in.evdavio.android.imageSelection.imageUrlRequest.ImageUrlResponse;
import in.evdavio.android.onboarding.onboardingRequest.TemplateResponse;
import in.evdavio.android.onboarding.onboardingRequest.templateRequest.TemplateData;
import in.evdavio.android.onboarding.onboardingRequest.templateRequest.TemplateInjector;
import in.evdavio.android.profile.model.UserDetails;
import in.evdavio.android.profile.profileRequest.ProfileData;
import in.evdavio.android.profile.profileRequest.ProfileInjector;
import in.evdavio.android.profile.profileRequest.ProfileResponse;
import in.evdavio.android.registration.registrationRequest.RegistrationInjector;
import in.evdavio.android.registration.registrationRequest.RegistrationResponse;
import in.evdavio.android.registration.registrationRequest.sendOtpRequest.SendOtpData;
import in.evdavio.android.registration.registrationRequest.verifyOtpRequest.VerifyOtpData;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A registered user made on the backend stand-in the way the app makes one: the onboarding blob
 * uploaded step by step through UploadUserData, two photos through ImageData and ImageUrlData,
 * then the OTP registration and its template post. Preferences end as after RegistrationActivity.
 */
public final class UserFixture {

    /**
     * Preference key for the profile JSON; save rewrites the whole blob here before the upload
     * steps that need its newly added fields.
     */
    public static final String BLOB = "ob_profile_json";

    /** The template slug (share link path) of the user registered last. */
    public static String slug;

    /**
     * Only static helpers; no instances.
     */
    private UserFixture() {
    }

    /** Onboards and registers "Asha Rao" with the phone number given; returns her user id. */
    public static int register(Context context, String countryCode, String number) throws Exception {
        // Delegates with the first name "Asha".
        return register(context, "Asha", countryCode, number);
    }

    /** The same with another first name; the slug of her template then starts with it. */
    public static int register(Context context, String firstname, String countryCode, String number) throws Exception {
        // Gives the package a signature before any app code runs.
        asOnDevice(context);
        PreferenceUtil.setUploadedTill(context, 0);   // another user's onboarding starts at the first step
        // Holds only the first step's fields; user_id cannot be added yet because the id is known
        // only after step 0 finishes.
        JSONObject blob = new JSONObject()
                .put("firstname", firstname).put("lastname", "Rao").put("sex", "Female").put("height", "5' 4\"")
                .put("birth_date", "05/03/1995").put("age", 30).put("birth_time", "07:05 PM")
                .put("birth_city", "Pune").put("current_city", "Mumbai").put("short_description", "Loves hills")
                .put("marital_status", 2).put("occupation", "Engineer at City Hospital")
                .put("template_id", 1).put("is_active", true);
        // Must be stored before step 0 runs, since every step follows a save of the blob it needs.
        save(context, blob);
        // One upload object serves all seven steps, 0 through 6.
        UploadUserData upload = new UploadUserData();
        step(context, upload, 0);
        // The id step 0 produced, read back from preferences once the wait in step has passed.
        int id = PreferenceUtil.getUserId(context);
        // Adds the fields for steps 1 to 5 to the same object, so the saved blob keeps the step-0
        // fields as well.
        blob.put("user_id", id)
                .put("degree", new JSONArray().put(new JSONObject().put("degree", "B.Tech").put("institute", "IIT Bombay")))
                .put("school", "St. Mary's").put("qualification", "Graduate").put("interests", "Trekking")
                .put("mothers_name", "Meena").put("mothers_occupation", "Teacher").put("fathers_name", "Ravi")
                .put("fathers_occupation", "Doctor").put("siblings", "One brother").put("religion", "Hindu")
                .put("community", "Saraswat").put("contact_person", "Ravi").put("phone", "9123456780")
                .put("relationship", "Father").put("email_id", "asha@example.com").put("address", "12 Hill Road")
                .put("facts", "Plays chess");
        save(context, blob);
        // Each pass waits until the uploaded-till counter reaches s + 1, so after the loop it
        // stands at 6.
        for (int s = 1; s <= 5; s++) {
            step(context, upload, s);
        }
        // The photos need the user id, so they are uploaded only after step 0; the returned URL
        // list goes into the blob for step 6.
        blob.put("image_urls", photos(context, id));
        save(context, blob);
        // Final step; afterwards the counter stands at 7.
        step(context, upload, 6);

        // RegistrationActivity: send the OTP, verify it with the user id, then post the template.
        String phone = countryCode + " " + number;
        // Single slot that the anonymous callbacks fill and the test thread polls; it holds either
        // the response or the ApiError.
        Object[] reply = new Object[1];
        RegistrationInjector registration = new RegistrationInjector() {
            public void onUpdateSuccess(RegistrationResponse r) {
                reply[0] = r;
            }

            public void onUpdateFailed(ApiError e) {
                reply[0] = e;
            }
        };
        // Waits for any reply, success or failure, before the verify call.
        new SendOtpData(registration).uploadData(new JSONObject().put("contact_number", number).put("country_code", countryCode));
        TestBackend.waitFor(() -> reply[0] != null);
        // Cleared so the next wait does not pass at once on the old send reply.
        reply[0] = null;
        // Verifies with the code the backend recorded for this phone and ties it to the onboarded
        // user id.
        new VerifyOtpData(registration).uploadData(new JSONObject().put("contact_number", number)
                .put("country_code", countryCode).put("otp_code", TestBackend.otp(phone)).put("user_id", id));
        TestBackend.waitFor(() -> reply[0] != null);
        PreferenceUtil.setInt(context, "screen_number", 22);
        // If verify answered with an ApiError, this cast throws ClassCastException and the fixture
        // fails here.
        PreferenceUtil.setUserId(context, ((RegistrationResponse) reply[0]).getData());
        PreferenceUtil.setProfileCompleted(context, true);
        PreferenceUtil.setUserRegistered(context, true);
        // Re-puts these three fields before the template post so they are present in the posted
        // blob.
        blob.put("is_active", true).put("user_id", id).put("template_id", 1);
        // Cleared again before the template post.
        reply[0] = null;
        new TemplateData(new TemplateInjector() {
            public void onUpdateSuccess(TemplateResponse r) {
                reply[0] = r;
            }

            public void onUpdateFailed(ApiError e) {
                reply[0] = e;
            }
        }).uploadData(blob);
        // Only a TemplateResponse ends this wait; an ApiError in the slot does not.
        TestBackend.waitFor(() -> reply[0] instanceof TemplateResponse);
        // The template's URL becomes the slug.
        slug = ((TemplateResponse) reply[0]).getTemplateDetails().getUrl();
        return id;
    }

    /** A user who finished onboarding: only her personal step, uploaded through UploadUserData. */
    public static void onboarded(Context context) throws Exception {
        // Only the personal step is uploaded, with user_id 0, so the counter ends at 1 after step
        // 0.
        save(context, new JSONObject("{\"user_id\":0,\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"birth_date\":\"01/02/1990\"}"));
        step(context, new UploadUserData(), 0);
    }

    /** What a device has before any screen runs: a signed package. */
    public static void asOnDevice(Context context) {
        // Replaces the signatures in Robolectric's stored package info with one fixed signature.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
    }

    /** The profile as the stand-in now holds it, read through the app's ProfileData. */
    public static UserDetails profile(int id) {
        // Same single-slot pattern; a failure puts an ApiError in the slot, which the cast on
        // return turns into a ClassCastException.
        Object[] reply = new Object[1];
        new ProfileData(new ProfileInjector() {
            public void onDataReceived(ProfileResponse response) {
                // If the response carries no data the slot stays null and the wait keeps polling.
                reply[0] = response.getData();
            }

            public void onFailure(ApiError apiError) {
                reply[0] = apiError;
            }
        }).getProfileData(id);
        TestBackend.waitFor(() -> reply[0] != null);
        return (UserDetails) reply[0];
    }

    /**
     * Stores the whole blob as one string, replacing the previous version.
     */
    private static void save(Context context, JSONObject blob) {
        PreferenceUtil.setString(context, BLOB, blob.toString());
    }

    /**
     * Runs one upload step and blocks until the counter is one past it; for step 3 it waits for 4,
     * so each step must advance the counter by exactly one.
     */
    private static void step(Context context, UploadUserData upload, int step) {
        upload.uploadData(context, step);
        TestBackend.waitFor(() -> PreferenceUtil.getUploadedTill(context) == step + 1);
    }

    /** ImageUploadActivity's path: each photo through image-upload, then the list to profile-picture. */
    private static JSONArray photos(Context context, int id) throws Exception {
        // Filled by the success callback in upload order.
        List<String> urls = new ArrayList<>();
        ImageInjector images = new ImageInjector() {
            public void onUpdateSuccess(ImageResponse data) {
                urls.add(data.getImageUrl());
            }

            public void onUpdateFailed(ApiError error) {
                // Any upload failure fails the fixture with the backend's message.
                throw new AssertionError(error.getMessage());
            }
        };
        // Two photos; widths 40 and 41 and two colours make the files differ.
        for (int i = 0; i < 2; i++) {
            File file = Files.createTempFile("photo", ".png").toFile();
            BufferedImage image = new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB);
            Graphics2D paint = image.createGraphics();
            paint.setColor(i == 0 ? Color.ORANGE : Color.CYAN);
            paint.fillRect(0, 0, 40 + i, 30);
            ImageIO.write(image, "png", file);
            // Uploads from the temp file's path.
            new ImageData(images).uploadImage(context, file.getPath());
            // Effectively final copy for the lambda; the wait ends once this photo's URL arrived,
            // at 1 and then 2 entries.
            int count = i + 1;
            TestBackend.waitFor(() -> urls.size() == count);
        }
        // URLs in upload order; the same array is sent here and returned for the blob.
        JSONArray list = new JSONArray(urls);
        boolean[] done = new boolean[1];
        // Posts the URL list together with the user id.
        new ImageUrlData(new ImageUrlInjector() {
            public void onUploadSuccess(ImageUrlResponse data) {
                done[0] = true;
            }

            public void onUploadFailed(ApiError error) {
                throw new AssertionError(error.getMessage());
            }
        }).uploadImages(new JSONObject().put("user_id", id).put("urls", list));
        // Blocks until the list upload succeeded; failure throws in the callback instead.
        TestBackend.waitFor(() -> done[0]);
        return list;
    }
}
