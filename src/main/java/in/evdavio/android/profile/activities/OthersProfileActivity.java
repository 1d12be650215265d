/*
 * Shows another member's profile, found through a URI whose last path segment names it. onCreate
 * takes that segment into uuid, hides the scroll view, asks OtherProfileData for the profile and
 * logs the view to three analytics services. The answer comes back through the ProfileInjector
 * callbacks. onDataReceived passes the UserDetails to setUserData, which flattens them into a
 * JSONObject and, 200 ms later, gives its text to getData. getData fills every section, reveals
 * the scroll view and calls loadImages when image URLs exist. onFailure, and any JSON error in
 * getData, show errorLayout instead. onBack picks the next screen from stored preferences and
 * closes this one.
 */
package in.evdavio.android.profile.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.FirstepApplication;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.DeviceUtils;
import in.evdavio.android.core.utils.GenericUtils;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.imageSelection.model.imageRequestModel;
import in.evdavio.android.onboarding.activities.AddressInfoActivity;
import in.evdavio.android.onboarding.activities.BirthDateActivity;
import in.evdavio.android.onboarding.activities.BirthLocationActivity;
import in.evdavio.android.onboarding.activities.BirthTimeActivity;
import in.evdavio.android.onboarding.activities.ContactDetailsActivity;
import in.evdavio.android.onboarding.activities.EmailInfoActivity;
import in.evdavio.android.onboarding.activities.FatherInfoActivity;
import in.evdavio.android.onboarding.activities.GenderActivity;
import in.evdavio.android.onboarding.activities.InstituteActivity;
import in.evdavio.android.onboarding.activities.InterestActivity;
import in.evdavio.android.onboarding.activities.IntroScreenActivity;
import in.evdavio.android.onboarding.activities.IntroScreenTwoNew;
import in.evdavio.android.onboarding.activities.IntroductionActivity;
import in.evdavio.android.onboarding.activities.MaritalStatusActivity;
import in.evdavio.android.onboarding.activities.MotherInfoActivity;
import in.evdavio.android.onboarding.activities.OccupationActivity;
import in.evdavio.android.onboarding.activities.OtherFactsActivity;
import in.evdavio.android.onboarding.activities.PhotoIntroActivity;
import in.evdavio.android.onboarding.activities.QualificationActivity;
import in.evdavio.android.onboarding.activities.ReligionInfoActivity;
import in.evdavio.android.onboarding.activities.SchoolActivity;
import in.evdavio.android.onboarding.activities.SiblingInfoActivity;
import in.evdavio.android.profile.adapters.ProfileEducationAdapter;
import in.evdavio.android.profile.model.ContactDetails;
import in.evdavio.android.profile.model.Education;
import in.evdavio.android.profile.model.EducationDetails;
import in.evdavio.android.profile.model.FamilyDetails;
import in.evdavio.android.profile.model.InterestDetails;
import in.evdavio.android.profile.model.OtherDetails;
import in.evdavio.android.profile.model.PersonalDetails;
import in.evdavio.android.profile.model.TemplateDetails;
import in.evdavio.android.profile.model.UserDetails;
import in.evdavio.android.profile.profileRequest.OtherProfileData;
import in.evdavio.android.profile.profileRequest.ProfileInjector;
import in.evdavio.android.profile.profileRequest.ProfileResponse;
import in.evdavio.android.registration.RegistrationActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to OtherProfileData as the ProfileInjector, so the two callbacks below,
 * onDataReceived and onFailure, are where a profile request ends.
 */
public class OthersProfileActivity extends BaseActivity implements ProfileInjector {

    @BindView(R.id.toolbar_title)
    TextViewPlus toolbarTitle;
    @BindView(R.id.toolbar_others_profile)
    Toolbar toolbar;
    /**
     * The seven photo slots. loadImages hides all of them, then shows and fills only the ones its
     * switch picks for the current image count.
     */
    @BindView(R.id.profile_img_one)
    ImageView imageOne;
    @BindView(R.id.profile_img_two)
    ImageView imageTwo;
    @BindView(R.id.profile_img_three)
    ImageView imageThree;
    @BindView(R.id.profile_img_four)
    ImageView imageFour;
    @BindView(R.id.profile_img_five)
    ImageView imageFive;
    @BindView(R.id.profile_img_six)
    ImageView imageSix;
    @BindView(R.id.profile_img_seven)
    ImageView imageSeven;
    @BindView(R.id.profile_name)
    TextViewPlus tvUserName;
    @BindView(R.id.profile_tv_age)
    TextViewPlus tvUserAge;
    @BindView(R.id.profile_tv_height)
    TextViewPlus tvUserHeight;
    @BindView(R.id.profile_tv_city)
    TextViewPlus tvUserCity;

    /**
     * getData shows or hides introLayout before it calls loadImages. loadImages reads this
     * visibility to choose imageThree's bottom margin, so that order must be kept.
     */
    @BindView(R.id.profile_card_his_word) RelativeLayout introLayout;
    /**
     * Gets the short_description text. It is only set when that text is non-empty.
     */
    @BindView(R.id.profile_text_words) TextViewPlus tvProfileWords;

    @BindView(R.id.profile_text_about_me) TextViewPlus tvAboutMe;
    @BindView(R.id.profile_text_mother) TextViewPlus tvMotherName;
    @BindView(R.id.profile_text_mother_occupation) TextViewPlus tvMotherOccupation;
    @BindView(R.id.profile_text_father) TextViewPlus tvFatherName;
    @BindView(R.id.profile_text_father_occupation) TextViewPlus tvFatherOccupation;
    @BindView(R.id.profile_text_religion) TextViewPlus tvReligionName;
    @BindView(R.id.profile_text_religion_community) TextViewPlus tvReligionCommunity;
    @BindView(R.id.profile_text_birth_date) TextViewPlus tvBirthDate;
    @BindView(R.id.profile_text_birth_time) TextViewPlus tvBirthTime;
    /**
     * Hidden whenever the birth time is empty, so no title appears without a value.
     */
    @BindView(R.id.profile_title_birth_time) TextViewPlus tvBirthTimeTitle;
    @BindView(R.id.profile_text_birth_city) TextViewPlus tvBirthCity;
    @BindView(R.id.profile_text_marital_status) TextViewPlus tvMaritalStatus;
    /**
     * Hidden together with tvMaritalStatus for an unmarried status.
     */
    @BindView(R.id.profile_title_marital_status) TextViewPlus tvMaritalStatusTitle;
    @BindView(R.id.profile_tv_sibling) TextViewPlus tvSibling;
    /**
     * Hidden when the siblings text is empty or the key is absent.
     */
    @BindView(R.id.profile_layout_personal_siblings) RelativeLayout siblingLayout;
    /**
     * The schooling and qualification rows change visibility only when their key exists in the
     * JSON. Otherwise they keep the layout's own state.
     */
    @BindView(R.id.schooling) LinearLayout schoolingLayout;
    @BindView(R.id.item_schooling) TextViewPlus tvSchooling;
    @BindView(R.id.qualification) LinearLayout qualificationLayout;
    @BindView(R.id.item_qualification) TextViewPlus tvQualification;
    /**
     * Holds the occupation text, not a fixed title.
     */
    @BindView(R.id.text_work) TextViewPlus workTitle;
    /**
     * The logo and its text are made visible at the end of onCreate.
     */
    @BindView(R.id.firstep_logo) ImageView firstepLogo;
    @BindView(R.id.logo_text) TextViewPlus logoText;

    /**
     * Contact name and number come from the contact person of ContactDetails, through setUserData.
     */
    @BindView(R.id.profile_text_contact_name) TextViewPlus tvContactName;
    @BindView(R.id.profile_text_contact_number) TextViewPlus tvContactNumber;
    /**
     * Hidden along with tvContactAddress when the address is empty or cannot be read.
     */
    @BindView(R.id.profile_contact_layout_four) LinearLayout addressLayout;
    @BindView(R.id.profile_text_contact_address) TextViewPlus tvContactAddress;
    @BindView(R.id.profile_text_contact_email) TextViewPlus tvContactEmail;

    /**
     * interests and others each have a title. The divider between them shows only when both have
     * text. interestFactLayout wraps the whole block and is hidden when both are empty.
     */
    @BindView(R.id.profile_text_interests) TextViewPlus interests;
    @BindView(R.id.profile_title_interests) TextViewPlus interestsTitle;
    @BindView(R.id.profile_text_others) TextViewPlus others;
    @BindView(R.id.profile_title_others) TextViewPlus othersTitle;
    @BindView(R.id.profile_divider_bit_more) View divider;
    @BindView(R.id.profile_layout_bit_more) RelativeLayout interestFactLayout;

    /**
     * Its text is the his or her string resource, chosen from the sex field.
     */
    @BindView(R.id.profile_title_words) TextViewPlus aboutMeTitle;
    /**
     * Gets a LinearLayoutManager in onCreate and a new ProfileEducationAdapter on each getData
     * run.
     */
    @BindView(R.id.profile_rv_education) RecyclerView listEducation;

    /**
     * Rebuilt from the degree array on every getData run, so entries never pile up across calls.
     */
    private ArrayList<Education> educationArrayList;
    /**
     * Created in onCreate and refilled by getData only when image_urls is present. loadImages
     * reads it by fixed index.
     */
    private ArrayList<imageRequestModel> selectedImageList;
    /**
     * Copy of the list size, taken at the start of loadImages to drive its switch.
     */
    private int imageCount;

    /**
     * Kept GONE from onCreate until getData finishes without a JSON error. Its scroll position
     * drives the toolbar look.
     */
    @BindView(R.id.profile_scrollView) ScrollView scrollView;
    /**
     * Made visible by onFailure and by a JSONException in getData.
     */
    @BindView(R.id.error_layout) RelativeLayout errorLayout;
    /**
     * Filled from the firstname key. getData uses a local of the same name, so it assigns this one
     * through this.
     */
    String firstName;

    /**
     * The application's default analytics tracker, fetched in onCreate.
     */
    Tracker mTracker;

    /**
     * Starts empty. If the intent carries no data URI, the profile request and all three analytics
     * events use this empty value. setUserData may later replace it with the template URL, after
     * the events have already been sent.
     */
    String uuid = "";
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Order matters here. The layout must be set before ButterKnife.bind, bind must come before
     * any view access, and selectedImageList must exist before the request whose reply leads to
     * getData and loadImages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_profile);

        ButterKnife.bind(this);

        // The cast needs the application class declared for the app to be FirstepApplication or a
        // subclass of it.
        FirstepApplication application = (FirstepApplication) getApplication();

        mTracker = application.getDefaultTracker();

        // The screen name is set on the tracker before the screen-view hit. The tracker keeps
        // fields it was given, so the later profile_view event carries the same screen name.
        mTracker.setScreenName("ProfileView");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Created here so it already exists, and is empty, when getData adds image URLs or checks
        // its size.
        selectedImageList = new ArrayList<>();

        // A RecyclerView lays out no rows without a layout manager. The adapter is only attached
        // later, in getData.
        listEducation.setLayoutManager(new LinearLayoutManager(this));

        Intent uuidIntent = getIntent();
        Uri data = uuidIntent.getData();

        // With no data URI, uuid stays empty and only a log line is written.
        if (data!=null) {
            String uri = data.toString();
            // Without a query string, the end index becomes the string length, so the substring
            // runs to the end of the URI.
            int lastIndexOfQuestionMark = uri.lastIndexOf("?");
            if (lastIndexOfQuestionMark == -1) {
                lastIndexOfQuestionMark = uri.length();
            }
            try {
                // Takes the text after the last slash, up to the last question mark. For a last
                // segment abc followed by ?ref=1 this gives abc. A URI ending in a slash gives an
                // empty string, which becomes 0. If the last slash comes after the question mark,
                // the start passes the end, substring throws, and the catch also sets 0.
                uuid = uri.substring(uri.lastIndexOf("/") + 1, lastIndexOfQuestionMark);
                if (uuid.isEmpty()) {
                    uuid = "0";
                }
                Log.e("uri from intent", uuid);
            } catch (Exception e) {
                e.printStackTrace();
                uuid = "0";
            }
        } else
            Log.e("uri from intnet", "null data");

        // Hidden until data arrives. On failure it stays hidden behind errorLayout.
        scrollView.setVisibility(View.GONE);
        // OtherProfileData gets this activity, and its ProfileInjector methods onDataReceived and
        // onFailure handle the outcome.
        new OtherProfileData(this).getProfileData(uuid);

        // Sends an Action/profile_view event carrying uuid under the custom key "01". The value is
        // the one taken from the URI, not the template URL that setUserData may set later.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("profile_view")
                .set("01", uuid)
                .build());

        // Runs on every scroll change of the profile. Once the scroll offset passes imageOne's
        // current height, the title appears on a purple bar; otherwise the bar is transparent with
        // no title. With imageOne 600 px tall, a scrollY of 601 switches to the purple bar and 600
        // switches back.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView.getScrollY() > imageOne.getHeight()) {
                    toolbarTitle.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.ob_purple));
                } else {
                    toolbarTitle.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                }
            }
        });

        // Logs a Facebook app event named ProfileView, with uuid as fb_content_id.
        AppEventsLogger logger = AppEventsLogger.newLogger(this);

        Bundle fbParams = new Bundle();
        fbParams.putString("fb_content_id", uuid);
        logger.logEvent("ProfileView", fbParams);

        // Log an app event
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The Firebase event profile_view carries the same uuid under the key url.
        Bundle bundle = new Bundle();
        bundle.putString("url", uuid);
        mFirebaseAnalytics.logEvent("profile_view", bundle);

        // Shows the logo and its text.
        logoText.setVisibility(View.VISIBLE);
        firstepLogo.setVisibility(View.VISIBLE);
    }

    // To add more than one image to view
    private void loadImages() {
        // Precondition: the list holds at least one entry, because index 0 is read without a
        // check. getData only calls this when the size is above zero.
        imageCount = selectedImageList.size();

        // For One image
        Glide
            .with(getApplicationContext())
            .load(selectedImageList.get(0).getImageUrl())
            .centerCrop()
            .thumbnail(0.15f)
            .placeholder(R.drawable.image_placeholder)
            .into(imageOne);

            // Every slot is hidden right after the first load starts, imageOne included. This also
            // resets slots left visible by an earlier call. The switch then shows only the slots
            // for this count. A count above seven falls to default, so every slot, imageOne too,
            // stays hidden.
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            imageThree.setVisibility(View.GONE);
            imageFour.setVisibility(View.GONE);
            imageFive.setVisibility(View.GONE);
            imageSix.setVisibility(View.GONE);
            imageSeven.setVisibility(View.GONE);

        // Views are filled in list order as follows. 1: one. 2: one, two. 3: one, two, five. 4:
        // one, two, five, six. 5: one to five. 6: one, two, four, five, six, seven. 7: all seven.
        // Index 0 always goes to imageOne.
        switch (imageCount) {
            // One image: only imageOne, which index 0 has filled above.
            case 1:
                imageOne.setVisibility(View.VISIBLE);
                break;

            // Two images: index 1 goes into imageTwo. imageThree to imageSeven stay hidden.
            case 2:

                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);

                // asBitmap makes the listener receive a Bitmap, so its real pixel size can be
                // read. override with SIZE_ORIGINAL on both sides decodes the source at its own
                // size rather than the view's. thumbnail(.15f) first shows a version at 15 percent
                // of the size. The placeholder shows until something loads.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(1).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        // Returning false hands the failure back to Glide's own handling. The slot
                        // keeps its placeholder and its height is left as it was.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        // Returning false after resizing lets Glide go on and set the bitmap into
                        // imageTwo itself. Returning true would keep the new height but never show
                        // the image.
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageTwo.requestLayout();
                            // getMeasuredWidth reads the width from the last finished measure
                            // pass; requestLayout only schedules a new one. The height is written
                            // straight into the existing layout params, and that scheduled pass is
                            // what applies it.
                            int imageWidth = imageTwo.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            // Keeps the bitmap's aspect ratio at the view's width, with integer
                            // division. A view 1080 px wide and an 800 by 600 bitmap give 1080 *
                            // 600 / 800 = 810. A 700 by 500 bitmap gives 540000 / 700 = 771, with
                            // the fraction dropped.
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageTwo.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageTwo);

                break;

            // Three images: one, two and five, with index 1 in imageTwo and index 2 in imageFive.
            // three, four, six and seven stay hidden.
            case 3:

                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);

                // Unlike the other cases, the decode width here is capped at getDeviceWidth()
                // while the height stays at the original. The ratio below is taken from the bitmap
                // as decoded, so it still matches what is shown.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(1).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageTwo.requestLayout();
                            int imageWidth = imageTwo.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageTwo.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(getDeviceWidth(), Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageTwo);

                // The third image goes to imageFive, the wide slot this case uses, with the same
                // device-width cap and height scaling.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(2).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageFive.requestLayout();
                            int imageWidth = imageFive.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageFive.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(getDeviceWidth(), Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageFive);

                break;

            // Four images: one, two, five and six, taking indices 0, 1, 2 and 3 in that order.
            // three, four and seven stay hidden. All three loads decode at original size again.
            case 4:

                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
                imageSix.setVisibility(View.VISIBLE);

                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(1).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageTwo.requestLayout();
                            int imageWidth = imageTwo.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageTwo.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageTwo);

                // Index 2 goes to imageFive, as in the three-image case.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(2).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageFive.requestLayout();
                            int imageWidth = imageFive.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageFive.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageFive);

                // Index 3 fills imageSix, the only extra slot this case adds over three images.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(3).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageSix.requestLayout();
                            int imageWidth = imageSix.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageSix.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageSix);
                break;

            // Five images fill slots one to five in list order, index i going to slot i + 1. six
            // and seven stay hidden. Only this case and the seven-image case show imageThree,
            // which is what the margin step after the switch checks for.
            case 5:

                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);

                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(1).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageTwo.requestLayout();
                            int imageWidth = imageTwo.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageTwo.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageTwo);

                // Index 2 to imageThree. Its measured width feeds the height formula the same way
                // as the other slots.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(2).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageThree.requestLayout();
                            int imageWidth = imageThree.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageThree.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageThree);

                // Index 3 goes to imageFour.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(3).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageFour.requestLayout();
                            int imageWidth = imageFour.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageFour.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageFour);

                // Index 4 goes to imageFive, the last slot shown in this case.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(4).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageFive.requestLayout();
                            int imageWidth = imageFive.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageFive.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageFive);
                break;

            // Six images skip imageThree. Index 1 goes to two, 2 to four, 3 to five, 4 to six and
            // 5 to seven, so from index 2 on the slot number is index + 2.
            case 6:

                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
                imageSix.setVisibility(View.VISIBLE);
                imageSeven.setVisibility(View.VISIBLE);

                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(1).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageTwo.requestLayout();
                            int imageWidth = imageTwo.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageTwo.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageTwo);

                // Index 2 lands in imageFour, not imageThree, because imageThree stays hidden for
                // six images.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(2).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageFour.requestLayout();
                            int imageWidth = imageFour.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageFour.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageFour);

                // Index 3 goes to imageFive.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(3).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageFive.requestLayout();
                            int imageWidth = imageFive.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageFive.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageFive);

                // Index 4 goes to imageSix.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(4).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageSix.requestLayout();
                            int imageWidth = imageSix.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageSix.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageSix);

                // Index 5, the last image, goes to imageSeven.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(5).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageSeven.requestLayout();
                            int imageWidth = imageSeven.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageSeven.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageSeven);
                break;

            // Seven images use every slot, with index i in slot i + 1.
            case 7:
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
                imageSix.setVisibility(View.VISIBLE);
                imageSeven.setVisibility(View.VISIBLE);

                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(1).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageTwo.requestLayout();
                            int imageWidth = imageTwo.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageTwo.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageTwo);

                // Index 2 goes to imageThree.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(2).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageThree.requestLayout();
                            int imageWidth = imageThree.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageThree.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageThree);

                // Index 3 goes to imageFour.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(3).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageFour.requestLayout();
                            int imageWidth = imageFour.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageFour.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageFour);

                // Index 4 goes to imageFive.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(4).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageFive.requestLayout();
                            int imageWidth = imageFive.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageFive.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageFive);

                // Index 5 goes to imageSix.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(5).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageSix.requestLayout();
                            int imageWidth = imageSix.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageSix.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageSix);

                // Index 6, the seventh image, goes to imageSeven.
                Glide
                    .with(getApplicationContext())
                    .asBitmap()
                    .load(selectedImageList.get(6).getImageUrl())
                    .thumbnail(.15f)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the view height to the bitmap's aspect ratio
                            imageSeven.requestLayout();
                            int imageWidth = imageSeven.getMeasuredWidth();
                            int imageHeight = resource.getHeight();
                            int imageWidthInt = resource.getWidth();
                            imageHeight = (imageWidth * imageHeight) / imageWidthInt;
                            imageSeven.getLayoutParams().height = imageHeight;
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageSeven);
                break;

            // Reached for any count above seven. No slot is shown, because all of them were hidden
            // before the switch.
            default:
                break;
        }

        // Only matters when imageThree is visible, which happens for five or seven images. With
        // the intro card hidden, imageThree gets an 8 dp bottom margin. With the card shown, the
        // margin is -50 dp, which takes 50 dp off the space below imageThree.
        if (introLayout.getVisibility() == View.GONE || introLayout.getVisibility() == View.INVISIBLE) {
            if (imageThree.getVisibility() == View.VISIBLE) {
                // The cast needs imageThree's parent to be a RelativeLayout. Any other parent type
                // would throw ClassCastException here.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageThree.getLayoutParams();
                // dpToPx turns density-independent units into pixels for the current screen. Left,
                // top and right margins are set to zero.
                layoutParams.setMargins(0, 0, 0, DeviceUtils.dpToPx(8));
            }
        } else {
            if (imageThree.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageThree.getLayoutParams();
                // A negative bottom margin gives back space instead of adding it.
                layoutParams.setMargins(0, 0, 0, DeviceUtils.dpToPx(-50));
            }
        }
    }

    /**
     * Fills every section from the JSON that setUserData builds. getString throws for any absent
     * key, which aborts the whole method into the outer catch, leaves the profile hidden and shows
     * errorLayout. Only short_description, read with optString, and the keys wrapped in their own
     * try or has() check are optional.
     */
    private void getData(String detailsJson) {
        // These locals hide the field firstName, and several start as null only so the later
        // sentence code can read them. Each required value is assigned from the JSON before it is
        // used.
        String firstName, lastName, userName, occupation = null, maritalStatus = null,
                userCity = null, userMotherName = null, userFatherName = null, userAge = null, userReligionCommunity,
                userBirthDate = null, userBirthTime = null, userBirthCity = null, userHeight = null, siblings = null,
                fathersOccupation, mothersOccupation, userReligionName = null, userSex;

        try {
            // The text always comes from setUserData, so a key is missing only when the builder
            // skipped it, removed it by putting null, or stopped early on an exception.
            JSONObject profileObject = new JSONObject(detailsJson);

            // getString throws JSONException when the key is absent and turns a number into its
            // text, so a numeric height or age still reads as a string.
            firstName = profileObject.getString("firstname");
            // Stored on the activity as well, so the name outlives this method.
            this.firstName = firstName;
            lastName = profileObject.getString("lastname");
            userName = firstName + " " + lastName;
            userHeight = profileObject.getString("height");
            userCity = profileObject.getString("current_city");
            // optString returns an empty string for a missing key instead of throwing, so a
            // profile without a description just hides the intro card.
            String userIntro = profileObject.optString("short_description");

            // Set name and content
            toolbarTitle.setText(GenericUtils.toCamelCase(firstName+"'s Biodata"));
            tvUserName.setText(GenericUtils.toCamelCase(userName));
            tvUserHeight.setText(userHeight);
            tvBirthCity.setText(GenericUtils.toCamelCase(userCity));

            // User Intro words
            introLayout.setVisibility(View.VISIBLE);
            // Set visible first, then hidden when empty, so the card is reset correctly whatever
            // state an earlier call left it in.
            if (userIntro.equals("")) {
                introLayout.setVisibility(View.GONE);
            } else {
                tvProfileWords.setText(userIntro);
            }

            userBirthDate = profileObject.getString("birth_date");

            // Age has its own try, so an absent age gives an empty string instead of aborting. The
            // about-me sentence then reads with an empty age.
            try {
                userAge = profileObject.getString("age");
            } catch (Exception e) {
                e.printStackTrace();
                userAge = "";
            }

            // setUserData only writes birth_time when it is non-empty, so a missing key here is a
            // normal case and gives an empty string.
            try {
                userBirthTime = profileObject.getString("birth_time");
            } catch (Exception e) {
                e.printStackTrace();
                userBirthTime = "";
            }

            // From here on, each getString without its own try is required. A missing key aborts
            // the rest of the method into the outer catch.
            userBirthCity = profileObject.getString("birth_city");

            maritalStatus = profileObject.getString("marital_status");

            // siblings is only written when non-null, so its absence falls back to an empty string
            // and the sibling row is hidden.
            try {
                siblings = profileObject.getString("siblings");
            } catch (Exception e) {
                e.printStackTrace();
                siblings = "";
            }

            occupation = profileObject.getString("occupation");
            mothersOccupation = profileObject.getString("mothers_occupation");
            fathersOccupation = profileObject.getString("fathers_occupation");
            userReligionCommunity = profileObject.getString("community");

            tvUserCity.setText(GenericUtils.toCamelCase(userCity));
            tvUserHeight.setText(userHeight.toString());
            tvUserAge.setText(userAge);
            tvFatherOccupation.setText(GenericUtils.toCamelCase(fathersOccupation));
            tvMotherOccupation.setText(GenericUtils.toCamelCase(mothersOccupation));
            tvReligionCommunity.setText(GenericUtils.toCamelCase(userReligionCommunity));
            workTitle.setText(GenericUtils.toCamelCase(occupation));
            // The raw birth_date string goes through GenericUtils.convertDateTime for display. The
            // same conversion is used again in the about-me sentence.
            tvBirthDate.setText(GenericUtils.convertDateTime(userBirthDate));
            tvBirthTime.setText(userBirthTime);
            // Shown first and hidden only when the birth time is empty, so the title always
            // follows its value.
            tvBirthTimeTitle.setVisibility(View.VISIBLE);

            if (userBirthTime.isEmpty()) {
                tvBirthTimeTitle.setVisibility(View.GONE);
            }

            tvBirthCity.setText(GenericUtils.toCamelCase(userBirthCity));

            tvSibling.setText(siblings);

            // Same reset-then-hide pattern, driven by whether siblings is empty.
            siblingLayout.setVisibility(View.VISIBLE);

            if (siblings.isEmpty()) {
                siblingLayout.setVisibility(View.GONE);
            }

            // Parent names and religion are required keys. Their absence sends the method to
            // errorLayout.
            userFatherName = profileObject.getString("fathers_name");
            userMotherName = profileObject.getString("mothers_name");

            userReligionName = profileObject.getString("religion");

            tvFatherName.setText(GenericUtils.toCamelCase(userFatherName));
            tvMotherName.setText(GenericUtils.toCamelCase(userMotherName));
            tvReligionName.setText(GenericUtils.toCamelCase(userReligionName));

            // Marital status
            userSex = profileObject.getString("sex");
            // Text and code forms are both accepted. Unmarried or 1 hides the row. 2 shows
            // Divorced. 3 or Widow show Widower when sex is Male or 1 and Widow for anything else.
            // Any other value, such as Separated, is shown as it stands.
            if (maritalStatus.equalsIgnoreCase("Unmarried") || maritalStatus.equalsIgnoreCase("1")) {

                tvMaritalStatus.setVisibility(View.GONE);
                tvMaritalStatusTitle.setVisibility(View.GONE);

            } else {

                tvMaritalStatus.setVisibility(View.VISIBLE);
                tvMaritalStatusTitle.setVisibility(View.VISIBLE);

                // If Divorced set "Divorced" else if widow set as based on Gender
                if (maritalStatus.equalsIgnoreCase("2")) {
                    tvMaritalStatus.setText("Divorced");
                } else if (maritalStatus.equalsIgnoreCase("3")) {
                    if (userSex.equalsIgnoreCase("Male") || userSex.equalsIgnoreCase("1")) {
                        tvMaritalStatus.setText("Widower");
                    } else {
                        tvMaritalStatus.setText("Widow");
                    }
                } else if (maritalStatus.equalsIgnoreCase("Widow")) {
                    if (userSex.equalsIgnoreCase("Male") || userSex.equalsIgnoreCase("1")) {
                        tvMaritalStatus.setText("Widower");
                    } else {
                        tvMaritalStatus.setText("Widow");
                    }
                } else {
                    tvMaritalStatus.setText(maritalStatus);
                }
            }

            // Add other user details
            String userEmail = profileObject.getString("email_id");
            // All three come from setUserData's contact section. contact_person and phone are read
            // off the contact person object there.
            String contactName = profileObject.getString("contact_person");
            String contactNumber = profileObject.getString("phone");

            // With no address key, neither address view is touched and both keep the visibility
            // they already had. An empty value hides them. Any exception inside this block also
            // hides them and does not abort the method.
            try {
                if (profileObject.has("address")) {
                    String address = profileObject.getString("address");
                    if (address == null || address.isEmpty()) {
                        tvContactAddress.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.GONE);
                    } else {
                        tvContactAddress.setVisibility(View.VISIBLE);
                        addressLayout.setVisibility(View.VISIBLE);
                        tvContactAddress.setText(address);
                    }
                }
            } catch (Exception e) {
                tvContactAddress.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
            }

            // Required email, contact name and phone are shown after the optional address block.
            tvContactEmail.setText(userEmail);

            tvContactName.setText(GenericUtils.toCamelCase(contactName));
            tvContactNumber.setText(contactNumber);

            // The degree array is required. setUserData always writes one, even if it is empty,
            // and an empty array gives an adapter with no rows. Each entry needs both degree and
            // institute; a missing one throws and aborts the whole method.
            JSONArray eduJsonArray = profileObject.getJSONArray("degree");
            educationArrayList = new ArrayList<>();

            for (int i = 0; i < eduJsonArray.length(); i++) {
                JSONObject dobj = eduJsonArray.getJSONObject(i);
                String degree, institute;
                degree = dobj.getString("degree");
                institute = dobj.getString("institute");

                educationArrayList.add(new Education(degree, institute));
            }

            // A new adapter over the rebuilt list replaces any earlier one.
            ProfileEducationAdapter eduAdapter = new ProfileEducationAdapter(this, educationArrayList);
            listEducation.setAdapter(eduAdapter);

            // Only handled when the key exists, so no getString here can throw on a missing key.
            // An absent school leaves schoolingLayout as it was, and an empty one hides it.
            boolean hasSchool = profileObject.has("school");
            if (hasSchool) {
                String school = profileObject.getString("school");
                if (school == null || school.isEmpty()) {
                    schoolingLayout.setVisibility(View.GONE);
                } else {
                    schoolingLayout.setVisibility(View.VISIBLE);
                    tvSchooling.setText(school);
                }
            }

            // Same rule as the address, with its own try: absent leaves the row alone, empty or
            // failing hides it.
            try {
                if (profileObject.has("qualification")) {
                    String qualification = profileObject.getString("qualification");
                    if (qualification == null || qualification.isEmpty()) {
                        qualificationLayout.setVisibility(View.GONE);
                    } else {
                        qualificationLayout.setVisibility(View.VISIBLE);
                        tvQualification.setText(qualification);
                    }
                }
            } catch (Exception e) {
                qualificationLayout.setVisibility(View.GONE);
            }

            String pronoun, childType;

            // Sex Male or 1 gives He, son and the his-words title. Any other value, empty
            // included, gives She, daughter and the her-words title. Marital status uses the same
            // test.
            if (userSex.equalsIgnoreCase("Male") || userSex.equalsIgnoreCase("1")) {
                pronoun = "He";
                childType = "son";
                aboutMeTitle.setText(R.string.text_in_his_words);
            } else {
                pronoun = "She";
                childType = "daughter";
                aboutMeTitle.setText(R.string.text_in_her_words);
            }

            // The clause is added only when there is a birth time. With 10:30 it reads " at
            // 10:30"; with an empty value it is left out, so the sentence just ends after the
            // date.
            String birthTimeClause = userBirthTime != null && !userBirthTime.isEmpty() ? " at "+ userBirthTime : "";
            // Builds one paragraph from the fields read above. With age 28, city Pune and
            // occupation Engineer, it begins with the first name followed by " is 28 years old,
            // resides in Pune and is a Engineer." Then come parentage, birthplace with the
            // converted date and optional time, and height. Any empty value leaves a gap in the
            // text.
            String aboutMe = firstName + " is " + userAge + " years old, resides in "
                    + userCity + " and is a " + occupation + ". " + pronoun + " is the " + childType + " of "
                    + userFatherName + " and " + userMotherName + ". " + pronoun + " was born in "
                    + userBirthCity + " on " +GenericUtils.convertDateTime(userBirthDate)
                    + birthTimeClause + ". " + pronoun + " stands at " + userHeight + ".";

            tvAboutMe.setText(aboutMe);

            // Stays empty unless a non-empty interests value is read. The block-level check below
            // relies on this. Absent, empty and failing reads all hide the text, its title and the
            // divider.
            String userInterests = "";
            try {
                boolean hasInterests = profileObject.has("interests");
                if (hasInterests) {
                    userInterests = profileObject.getString("interests");
                    if (userInterests == null || userInterests.isEmpty()) {
                        interests.setVisibility(View.GONE);
                        interestsTitle.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    } else {
                        interests.setVisibility(View.VISIBLE);
                        interestsTitle.setVisibility(View.VISIBLE);
                        interests.setText(userInterests);
                    }
                } else {
                    interests.setVisibility(View.GONE);
                    interestsTitle.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            } catch (Exception interestsException) {
                interests.setVisibility(View.GONE);
                interestsTitle.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }


            // Same three-way handling as interests. setUserData always writes facts, with an empty
            // string as the default, so in practice the empty branch stands in for absent.
            String userFacts = "";
            try {
                boolean hasFacts = profileObject.has("facts");
                if (hasFacts) {
                    userFacts = profileObject.getString("facts");
                    if (userFacts == null || userFacts.isEmpty()) {
                        divider.setVisibility(View.GONE);
                        others.setVisibility(View.GONE);
                        othersTitle.setVisibility(View.GONE);
                    } else {
                        others.setVisibility(View.VISIBLE);
                        othersTitle.setVisibility(View.VISIBLE);
                        others.setText(userFacts);
                    }
                } else {
                    divider.setVisibility(View.GONE);
                    others.setVisibility(View.GONE);
                    othersTitle.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                divider.setVisibility(View.GONE);
                others.setVisibility(View.GONE);
                othersTitle.setVisibility(View.GONE);
            }

            // The whole interests-and-facts card is hidden only when both texts are empty.
            if ((userInterests == null || userInterests.isEmpty())
                    && (userFacts == null || userFacts.isEmpty())) {
                interestFactLayout.setVisibility(View.GONE);
            } else {
                interestFactLayout.setVisibility(View.VISIBLE);
            }

            // The branches above may hide the divider, but never show it. This line is the only
            // place it is made visible, and only when both texts exist.
            if (userFacts != null && !userFacts.isEmpty() && userInterests != null && !userInterests.isEmpty()) {
                divider.setVisibility(View.VISIBLE);
            }

            // The list is cleared before refilling so repeat calls do not duplicate images. With
            // no image_urls key the list keeps its earlier contents. Each array element is read as
            // a string URL.
            if (profileObject.has("image_urls")) {
                JSONArray imagesArray = profileObject.getJSONArray("image_urls");

                selectedImageList.clear();
                for (int i = 0; i < imagesArray.length(); i++) {
                    String imageSrc = imagesArray.getString(i);

                    imageRequestModel rModel = new imageRequestModel("", false);
                    rModel.setImageUrl(imageSrc);
                    selectedImageList.add(rModel);
                }
            }

            // Reached only if every required key was read. Revealing the profile before loadImages
            // means the slots are shown in a visible scroll view.
            scrollView.setVisibility(View.VISIBLE);
            // loadImages reads index 0, so a profile without images keeps imageOne as it is.
            if (selectedImageList.size() > 0)
                loadImages();
        } catch (JSONException e) {
            // On a parse failure the profile stays hidden and errorLayout is shown, as onFailure
            // does.
            e.printStackTrace();
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataReceived(ProfileResponse response) {
        // The response's UserDetails go straight to setUserData without any check.
        UserDetails profileData = response.getData();
        setUserData(profileData);
    }

    /**
     * Flattens UserDetails into a JSONObject whose keys match what getData reads. Any exception in
     * the try stops building at that step, but the partial object is still handed to getData. If a
     * required key is missing, getData shows errorLayout; if not, the profile renders without the
     * later keys. A null section object, such as personalDetails, ends building the same way.
     */
    public void setUserData(UserDetails userProfileData) {

        // Effectively final, so the delayed Runnable below can capture it.
        JSONObject profileObject = new JSONObject();

        PersonalDetails personalDetails = userProfileData.getPersonalDetails();
        ContactDetails contactDetails = userProfileData.getContactDetails();
        EducationDetails educationDetails = userProfileData.getEducationDetails();
        FamilyDetails familyDetails = userProfileData.getFamilyDetails();
        InterestDetails interestDetails = userProfileData.getInterests();
        OtherDetails otherDetails = userProfileData.getOthersDetails();
        List<TemplateDetails> templateDetailsList = userProfileData.getProfileTemplate();

        try {
            // On Android, putting a null value with org.json removes the key instead of storing
            // it. A null getter result for a required field makes getData's getString fail later.
            profileObject.put("user_id", personalDetails.getId());
            profileObject.put("firstname", personalDetails.getFirstname());
            profileObject.put("lastname", personalDetails.getLastname());
            profileObject.put("height", personalDetails.getHeight());
            profileObject.put("current_city", personalDetails.getCurrentCity());
            profileObject.put("short_description", personalDetails.getShortDescription());
            profileObject.put("birth_date", personalDetails.getBirthDate());
            profileObject.put("age", personalDetails.getAge());
            profileObject.put("sex", personalDetails.getSex());
            // Written only when non-empty, which is why getData treats a missing birth_time as an
            // empty time.
            if (personalDetails.getBirthTime() != null && !personalDetails.getBirthTime().isEmpty()) {
                profileObject.put("birth_time", personalDetails.getBirthTime());
            }
            profileObject.put("birth_city", personalDetails.getBirthCity());
            profileObject.put("marital_status", personalDetails.getMaritalStatus());
            // Written only when non-null. getData then falls back to an empty siblings string and
            // hides the row.
            if (familyDetails.getSiblings() != null) {
                profileObject.put("siblings", familyDetails.getSiblings());
            }
            profileObject.put("occupation", personalDetails.getOccupation());
            profileObject.put("mothers_occupation", familyDetails.getMothersOccupation());
            profileObject.put("fathers_occupation", familyDetails.getFathersOccupation());
            profileObject.put("community", familyDetails.getCommunity());
            profileObject.put("fathers_name", familyDetails.getFathersName());
            profileObject.put("mothers_name", familyDetails.getMothersName());
            profileObject.put("religion", familyDetails.getReligion());
            // Also skipped when null. getData then leaves the address views alone instead of
            // hiding them.
            if (contactDetails.getAddress() != null) {
                profileObject.put("address", contactDetails.getAddress());
            }
            profileObject.put("email_id", contactDetails.getEmailId());
            // All three values come from the same contact person object. relationship is written
            // but getData never reads it.
            profileObject.put("contact_person", contactDetails.getContactPerson().getName());
            profileObject.put("phone", contactDetails.getContactPerson().getPhone());
            profileObject.put("relationship", contactDetails.getContactPerson().getRelationship());

            // Each Education becomes an object with degree and institute, kept in list order,
            // which is the order the adapter shows them in.
            JSONArray degreeArray = new JSONArray();
            List<Education> educations = educationDetails.getDegree();
            for ( int i = 0; i < educations.size(); i++ ) {
                JSONObject degreeObject = new JSONObject();
                degreeObject.put("degree", educations.get(i).getEducation());
                degreeObject.put("institute", educations.get(i).getInstitute());
                degreeArray.put(degreeObject);
            }
            profileObject.put("degree", degreeArray);
            profileObject.put("school", educationDetails.getSchool());
            profileObject.put("qualification", educationDetails.getQualification());
            if (interestDetails.getInterests() != null) {
                profileObject.put("interests", interestDetails.getInterests());
            }
            // Always writes facts, with an empty string when there are no other details or no
            // facts. getData therefore always finds the key.
            if (otherDetails != null && otherDetails.getFacts() != null) {
                profileObject.put("facts", otherDetails.getFacts());
            } else {
                profileObject.put("facts", "");
            }
            // Only the first template entry is used. With an empty list no uuid, template_id or
            // is_active keys are written.
            if (templateDetailsList.size() > 0) {
                // Joining with an empty string turns a null URL into the text "null", so the uuid
                // key is still stored.
                String url = "" + templateDetailsList.get(0).getUrl();
                profileObject.put("uuid", url);
                profileObject.put("template_id", templateDetailsList.get(0).getTemplateId());
                profileObject.put("is_active", templateDetailsList.get(0).isIsActive());

                // Replaces the URI-derived uuid with the template's raw URL. The analytics events
                // sent in onCreate keep the old value.
                uuid = templateDetailsList.get(0).getUrl();
            }

            // Wraps the profile image collection in a JSONArray under image_urls, which getData
            // reads back into selectedImageList.
            profileObject.put("image_urls", new JSONArray(userProfileData.getProfileImages()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // new Handler() binds to the looper of the thread that calls setUserData, and throws if
        // that thread has none. getData changes views, so this needs setUserData to run on the
        // main thread. getData then runs 200 ms later on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(profileObject.toString());
            }
        }, 200);
    }

    /**
     * Takes a View so it can be wired directly as a click handler. It only delegates to
     * checkLandingScreen.
     */
    public void onBack(View view) {
        checkLandingScreen();
    }

    /**
     * Picks the next screen from stored flags and always finishes this activity afterwards.
     */
    private void checkLandingScreen() {
        // On a first visit, all preferences are cleared, old user is set to true and profile
        // completed to false. That turns the completed checks below false, so the step switch
        // decides where to go.
        if (!PreferenceUtil.getOldUser(this)){
            PreferenceUtil.clearAllPreferences(getApplicationContext());
            PreferenceUtil.setOldUser(this, true);
            PreferenceUtil.setProfileCompleted(getApplicationContext(), false);
        }

        // Completed and registered goes to ProfileActivity. Completed but not registered goes to
        // RegistrationActivity. Anything else resumes the onboarding step.
        if (PreferenceUtil.getProfileCompleted(getApplicationContext())
                && PreferenceUtil.getUserRegistered(getApplicationContext())) {
            startActivityWithAnimation(new Intent(getApplicationContext(), ProfileActivity.class));
        } else if (PreferenceUtil.getProfileCompleted(getApplicationContext())
                && !PreferenceUtil.getUserRegistered(getApplicationContext())) {
            startActivityWithAnimation(new Intent(getApplicationContext(), RegistrationActivity.class));
        } else {
            // Maps the saved onboarding step to its screen: 0 is IntroScreenTwoNew, 1 to 20 are
            // the onboarding steps in order, 21 is registration and 22 is the profile. For
            // example, 7 opens OccupationActivity. Any other value, negatives included, opens
            // IntroScreenActivity.
            switch (PreferenceUtil.getInt(this, "screen_number")) {
                case 0:
                    startActivityWithAnimation(new Intent(this, IntroScreenTwoNew.class));
                    break;
                case 1:
                    startActivityWithAnimation(new Intent(this, GenderActivity.class));
                    break;
                case 2:
                    startActivityWithAnimation(new Intent(this, BirthDateActivity.class));
                    break;
                case 3:
                    startActivityWithAnimation(new Intent(this, BirthTimeActivity.class));
                    break;
                case 4:
                    startActivityWithAnimation(new Intent(this, BirthLocationActivity.class));
                    break;
                case 5:
                    startActivityWithAnimation(new Intent(this, IntroductionActivity.class));
                    break;
                case 6:
                    startActivityWithAnimation(new Intent(this, MaritalStatusActivity.class));
                    break;
                case 7:
                    startActivityWithAnimation(new Intent(this, OccupationActivity.class));
                    break;
                case 8:
                    startActivityWithAnimation(new Intent(this, InstituteActivity.class));
                    break;
                case 9:
                    startActivityWithAnimation(new Intent(this, SchoolActivity.class));
                    break;
                case 10:
                    startActivityWithAnimation(new Intent(this, QualificationActivity.class));
                    break;
                case 11:
                    startActivityWithAnimation(new Intent(this, InterestActivity.class));
                    break;
                case 12:
                    startActivityWithAnimation(new Intent(this, MotherInfoActivity.class));
                    break;
                case 13:
                    startActivityWithAnimation(new Intent(this, FatherInfoActivity.class));
                    break;
                case 14:
                    startActivityWithAnimation(new Intent(this, SiblingInfoActivity.class));
                    break;
                case 15:
                    startActivityWithAnimation(new Intent(this, ReligionInfoActivity.class));
                    break;
                case 16:
                    startActivityWithAnimation(new Intent(this, ContactDetailsActivity.class));
                    break;
                case 17:
                    startActivityWithAnimation(new Intent(this, EmailInfoActivity.class));
                    break;
                case 18:
                    startActivityWithAnimation(new Intent(this, AddressInfoActivity.class));
                    break;
                case 19:
                    startActivityWithAnimation(new Intent(this, OtherFactsActivity.class));
                    break;
                case 20:
                    startActivityWithAnimation(new Intent(this, PhotoIntroActivity.class));
                    break;
                case 21:
                    startActivityWithAnimation(new Intent(this, RegistrationActivity.class));
                    break;
                case 22:
                    startActivityWithAnimation(new Intent(this, ProfileActivity.class));
                    break;
                default:
                    startActivityWithAnimation(new Intent(this, IntroScreenActivity.class));
                    break;
            }
        }

        // Finishing after the launch removes this screen from the back stack, so Back from the new
        // screen does not come back here.
        finish();
    }

    /**
     * Shows the error layout over a scroll view that onCreate left GONE, so no partial profile is
     * ever visible.
     */
    @Override
    public void onFailure(ApiError apiError) {
        errorLayout.setVisibility(View.VISIBLE);
    }
}
