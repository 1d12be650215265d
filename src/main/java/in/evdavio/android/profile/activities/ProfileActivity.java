/*
 * Shows a user's profile as one scrolling page, drawn only from a flat JSON object cached in
 * preferences under the ob_pref_json_key string. onResume draws that cached copy through getData.
 * When the device is online, onCreate also asks ProfileData for fresh data; setUserData turns the
 * reply into the same JSON shape, saves it and calls getData again after a short delay. getData
 * fills the text views, hides empty optional sections and passes the photo URLs to loadImages,
 * which places them by count. The uuid and is_active values it reads decide whether the toolbar's
 * share, copy-link and review actions work. The country code decides which screen the connections
 * tab opens.
 */
package in.evdavio.android.profile.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.FirstepApplication;
import in.evdavio.android.NewFiveStarsDialog;
import in.evdavio.android.R;
import in.evdavio.android.ads.activities.AdsViewActivity;
import in.evdavio.android.ads.activities.AdsWaitlistActivity;
import in.evdavio.android.core.utils.DeviceUtils;
import in.evdavio.android.core.utils.GenericUtils;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.imageSelection.model.imageRequestModel;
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
import in.evdavio.android.profile.profileRequest.ProfileData;
import in.evdavio.android.profile.profileRequest.ProfileInjector;
import in.evdavio.android.profile.profileRequest.ProfileResponse;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ProfileInjector so that the ProfileData built in onCreate can answer through
 * onDataReceived or onFailure. The screen is drawn from the cached JSON and never from the reply
 * objects directly. A fresh reply therefore reaches the views only after it has been saved, and an
 * offline launch draws the same views from whatever was saved last.
 */
public class ProfileActivity extends BaseActivity implements ProfileInjector {

    @BindView(R.id.profile_divider_bit_more)
    View divider;

    @BindView(R.id.profile_text_contact_number)
    TextViewPlus tvContactNumber;

    @BindView(R.id.profile_text_contact_name)
    TextViewPlus tvContactName;

    @BindView(R.id.profile_text_contact_email)
    TextViewPlus tvContactEmail;

    @BindView(R.id.profile_text_contact_address)
    TextViewPlus tvContactAddress;

    @BindView(R.id.profile_text_religion_community)
    TextViewPlus tvReligionCommunity;

    @BindView(R.id.profile_text_religion)
    TextViewPlus tvReligionName;

    @BindView(R.id.profile_text_mother)
    TextViewPlus tvMotherName;

    @BindView(R.id.profile_text_father_occupation)
    TextViewPlus tvFatherOccupation;

    @BindView(R.id.profile_text_mother_occupation)
    TextViewPlus tvMotherOccupation;

    @BindView(R.id.profile_text_father)
    TextViewPlus tvFatherName;

    @BindView(R.id.profile_text_marital_status)
    TextViewPlus tvMaritalStatus;

    @BindView(R.id.profile_title_marital_status)
    TextViewPlus tvMaritalStatusTitle;

    @BindView(R.id.profile_text_birth_time)
    TextViewPlus tvBirthTime;

    @BindView(R.id.profile_tv_sibling)
    TextViewPlus tvSibling;

    @BindView(R.id.profile_text_about_me)
    TextViewPlus tvAboutMe;

    @BindView(R.id.profile_text_interests)
    TextViewPlus interests;

    @BindView(R.id.profile_title_interests)
    TextViewPlus interestsTitle;

    @BindView(R.id.profile_text_others)
    TextViewPlus others;

    @BindView(R.id.profile_title_others)
    TextViewPlus othersTitle;

    @BindView(R.id.profile_title_birth_time)
    TextViewPlus tvBirthTimeTitle;

    @BindView(R.id.profile_text_birth_date)
    TextViewPlus tvBirthDate;

    @BindView(R.id.profile_tv_city)
    TextViewPlus tvUserCity;

    @BindView(R.id.profile_tv_height)
    TextViewPlus tvUserHeight;

    @BindView(R.id.item_schooling)
    TextViewPlus tvSchooling;

    /**
     * onCreate removes this toolbar from its parent straight after binding, so it is never part of
     * the visible layout. The field still refers to the detached view.
     */
    @BindView(R.id.toolbar_others_profile)
    Toolbar extraToolbar;

    @BindView(R.id.logo_text)
    TextViewPlus logoText;

    @BindView(R.id.firstep_logo)
    ImageView firstepLogo;

    @BindView(R.id.item_qualification)
    TextViewPlus tvQualification;

    @BindView(R.id.qualification)
    LinearLayout qualificationLayout;

    @BindView(R.id.schooling)
    LinearLayout schoolingLayout;

    @BindView(R.id.bottom_nav)
    BottomNavigationView bottomNavigationView;

    /**
     * Besides holding the first photo, this view's height is the scroll distance at which
     * onScrollChanged switches the toolbar from transparent to coloured.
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

    @BindView(R.id.profile_text_birth_city)
    TextViewPlus tvBirthCity;

    /**
     * Hidden in onCreate and shown only near the end of getData. If any required key is missing
     * from the cached JSON, the page stays hidden.
     */
    @BindView(R.id.profile_scrollView)
    ScrollView scrollView;

    /**
     * getData sets this card's visibility before it calls loadImages. loadImages then reads it to
     * choose the bottom margin of the third photo.
     */
    @BindView(R.id.profile_card_his_word)
    RelativeLayout introLayout;

    @BindView(R.id.profile_text_words)
    TextViewPlus tvProfileWords;

    @BindView(R.id.profile_toolbar)
    Toolbar toolbar;

    /**
     * Shown only while the page is scrolled past the first photo, and hidden again when scrolled
     * back.
     */
    @BindView(R.id.toolbar_title)
    TextViewPlus toolbarTitle;

    @BindView(R.id.profile_title_words)
    TextViewPlus aboutMeTitle;

    @BindView(R.id.profile_layout_personal_siblings)
    RelativeLayout siblingLayout;

    @BindView(R.id.profile_rv_education)
    RecyclerView listEducation;

    @BindView(R.id.profile_contact_layout_four)
    LinearLayout addressLayout;

    /**
     * Holds the interests and facts blocks. getData shows it when at least one of the two has
     * text.
     */
    @BindView(R.id.profile_layout_bit_more)
    RelativeLayout interestFactLayout;

    @BindView(R.id.text_work)
    TextViewPlus workTitle;

    @BindView(R.id.profile_name)
    TextViewPlus tvUserName;

    @BindView(R.id.profile_tv_age)
    TextViewPlus tvUserAge;

    /**
     * Set from the list size at the start of each loadImages call. It picks which switch case lays
     * out the photos.
     */
    private int imageCount;

    /**
     * Replaced by a new list on every getData run and handed to a new ProfileEducationAdapter, so
     * earlier degrees do not pile up.
     */
    private ArrayList<Education> educationArrayList;

    /**
     * Starts empty, and any menu action needing it shows the share-disabled dialog until getData
     * or setUserData reads a value. The share link, the clipboard text and the analytics bundle
     * are all built from it.
     */
    String uuid = "";

    /**
     * Read by onOptionsItemSelected for the share text. setUserData assigns it directly, so it is
     * set as soon as a server reply arrives, before the delayed getData runs.
     */
    String firstName;

    /**
     * Taken from the application's default tracker in onCreate. It receives the screen hit and the
     * share_profile events.
     */
    Tracker mTracker;
    /**
     * Filled from country_code by getData. Until then it holds "", which sends the connections tab
     * to AdsWaitlistActivity.
     */
    String countryCodeValue = "";

    boolean fromRegistration = false;

    /**
     * Second half of the share check, with a non-empty uuid. getData sets it from is_active, which
     * setUserData copies from the first profile template.
     */
    boolean templateActive = false;
    /**
     * Filled by getData from is_print_pdf_enable alongside templateActive.
     */
    boolean templatePrint = false;

    /**
     * Set in onCreate from GenericUtils.setRemoteConfig before fetchValuesFromRemoteConfig uses
     * it, so that call must stay after the assignment.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Holds the delayed rating dialog set-up posted in onCreate; onDestroy drops it.
     */
    private final Handler ratingHandler = new Handler();

    /**
     * Created in onCreate. Later logEvent calls from the menu depend on that having happened
     * before any menu item can be tapped.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Created in onCreate so it exists before onResume first calls getData. getData clears and
     * refills it only when the JSON has image_urls, and loadImages reads it by index.
     */
    private ArrayList<imageRequestModel> selectedImageList;

    /**
     * Sets up views, analytics and handlers, then starts the network request. Drawing waits for
     * onResume, which runs after this method returns. Anything getData relies on, such as
     * selectedImageList and the education list's layout manager, must therefore be ready before
     * onCreate ends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Must follow setContentView: ButterKnife looks the ids up in the layout that is already
        // set, and every field below is null before this call.
        ButterKnife.bind(this);

        // Removing the view needs its parent as a ViewGroup. After this the toolbar takes no space
        // in the layout.
        ViewGroup viewGroup = (ViewGroup) extraToolbar.getParent();
        viewGroup.removeView(extraToolbar);

        // Home is selected before the listener is attached, so this first selection does not reach
        // bottomNavigationMethod and opens no screen.
        bottomNavigationView.setSelectedItemId(R.id.home);

        // A null tint list lets each menu icon keep its own drawable colours instead of the view's
        // tint.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavigationMethod);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) findViewById(R.id.profile_card_bottom).getLayoutParams();
        // 56 dp, converted to pixels like the margins in loadImages.
        layoutParams1.setMargins(layoutParams1.leftMargin, layoutParams1.topMargin, layoutParams1.rightMargin, DeviceUtils.dpToPx(56));

        FirstepApplication application = (FirstepApplication) getApplication();
        // The cast holds only while the manifest names this application class; getDefaultTracker
        // is declared there.
        mTracker = application.getDefaultTracker();

        mTracker.setScreenName("SelfProfileView");

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        if (!PreferenceUtil.getShareMessageDisplayed(getApplicationContext())) {// only the first time
            PreferenceUtil.setShareMessageDisplayed(getApplicationContext(), true);
            Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font_regular));
        }

        try {

            // Reads the signing certificates of the package named here. Each one is hashed with
            // SHA and the digest is logged in Base64 at error level. A missing package or hash
            // algorithm only prints a stack trace, and onCreate carries on.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "in.evdavio.android",
                    PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The page stays hidden until getData has filled every required field, so partly filled
        // views are not shown.
        scrollView.setVisibility(View.GONE);

        String postDataJson = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));

        // Runs on every creation of this screen, whatever the cached JSON contains.
        PreferenceUtil.setProfileCompleted(getApplicationContext(), true);

        // Must exist before onResume, because getData calls clear and add on this list and
        // loadImages reads it.
        selectedImageList = new ArrayList<>();

        // The education list needs a layout manager to show anything. getData later only swaps the
        // adapter.
        listEducation.setLayoutManager(new LinearLayoutManager(this));

        // Offline, no request is made and the screen shows only the cached JSON that onResume
        // draws. Online, the reply arrives later through onDataReceived or onFailure.
        if (DeviceUtils.isInternetConnected(this)) {
            new ProfileData(this).getProfileData(PreferenceUtil.getUserId(getApplicationContext()));
        }

        // Making this toolbar the action bar is what causes onCreateOptionsMenu to put the share
        // menu into it.
        setSupportActionBar(toolbar);

        // Runs on every scroll change of the page. It compares the scroll offset with the first
        // photo's height, which is laid out at the top. Example: if imageOne is 900 px tall, an
        // offset of 901 shows the title on a purple bar, and scrolling back to 900 hides the title
        // and makes the bar transparent again.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int offset = scrollView.getScrollY();
                if (offset > imageOne.getHeight()) {
                    toolbarTitle.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.ob_purple));
                } else {
                    toolbarTitle.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                }
            }
        });

        // uuid is read as it stands during onCreate. That is before onResume runs getData, so this
        // event carries the value the field held at launch.
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle params = new Bundle();
        params.putString("fb_content_id", uuid);
        logger.logEvent("SelfProfileView", params);

        // The instance is kept in a field because the menu actions log to it later.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("self_profile_view", null);


        // Shows the image logo and hides the text logo in the shared toolbar layout.
        logoText.setVisibility(View.GONE);
        firstepLogo.setVisibility(View.VISIBLE);

        // Final so the delayed Runnable below can capture it. The dialog is built now with the
        // activity as its context, and the Runnable configures it later.
        final NewFiveStarsDialog ratingDialog = new NewFiveStarsDialog(this, getString(R.string.support_email));

        // The rating dialog is configured 3.5 seconds after onCreate, on the main thread, unless
        // the screen is destroyed before then.
        ratingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ratingDialog.setRateText(getString(R.string.rating_dialog_text))
                        .setTitle(getString(R.string.rating_dialog_title))
                        .setForceMode(true)
                        .setUpperBound(4)
                        .showAfter(3);
            }
        }, 3500);

        // The result is held in mFirebaseRemoteConfig for fetchValuesFromRemoteConfig, which runs
        // right after.
        mFirebaseRemoteConfig = GenericUtils.setRemoteConfig();
        fetchValuesFromRemoteConfig();
    }

    /**
     * Starts a fetch-and-activate of remote config values. Because this activity is passed to
     * addOnCompleteListener, the listener is removed when the activity stops. The Boolean result
     * is read only when the task succeeded.
     */
    private void fetchValuesFromRemoteConfig() {
        Task<Boolean> firebaseRemoteConfig = mFirebaseRemoteConfig.fetchAndActivate();

        firebaseRemoteConfig
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        task.getResult();
                    }
                });

    }

    /**
     * Built as an instance field initializer, so it exists before onCreate registers it. Each
     * handled tab starts its screen and finishes this one, so leaving through a tab does not keep
     * this screen underneath.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener bottomNavigationMethod = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.insights:
                    startActivityWithAnimation(new Intent(getApplicationContext(), ProfileInsightsActivity.class));
                    finish();

                    break;
                case R.id.connections:
                    // The match ignores case, and the value comes from the cached JSON. Example:
                    // "+91" opens AdsViewActivity, while any other code, or "" before getData has
                    // run, opens AdsWaitlistActivity.
                    if (countryCodeValue.equalsIgnoreCase("+91"))
                        startActivityWithAnimation(new Intent(getApplicationContext(), AdsViewActivity.class));
                    else
                        startActivityWithAnimation(new Intent(getApplicationContext(), AdsWaitlistActivity.class));
                    finish();
                    break;
                case R.id.settings:
                    startActivityWithAnimation(new Intent(getApplicationContext(), SettingActivity.class));
                    finish();
                    break;
            }
            // Runs after whichever start call ran in the switch. Passing 0 and 0 replaces the
            // pending transition with none. It also runs for home, which has no case and starts
            // nothing.
            overridePendingTransition(0, 0);
            // Returning true marks the tapped item as selected in the bar.
            return true;
        }
    };


    /**
     * The link item's title is the share URL as it stands when the menu is built. getData rebuilds
     * the menu once it has read uuid.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Built from uuid at the moment the menu is inflated, so the link item shows the same
        // address that copy and share would use at that moment.
        String shareUrl = "https://biodata.example/" + uuid;
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.share_menu, menu);
        // Draws dividers between the menu groups defined in share_menu.
        MenuCompat.setGroupDividerEnabled(menu, true);

        menu.findItem(R.id.link).setTitle(shareUrl);

        return true;
    }

    /**
     * Every action except edit needs a non-empty uuid and a true templateActive. If either fails,
     * the share-disabled dialog opens and the item goes on to the superclass. shareUrl, the share
     * text and the analytics bundle are built on each tap from the current fields.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String shareUrl = "https://biodata.example/" + uuid;
        // Only the first name goes into the share text, using the field value set by setUserData
        // or getData.
        String bioData = "See " + firstName + "'s biodata:" + "\n";
        Bundle bundle = new Bundle();
        // The analytics bundle carries the bare uuid under "url", not the full share link.
        bundle.putString("url", uuid);
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_share:
                // Example: with uuid set but is_active false in the cached JSON, share does not
                // open and the dialog explains why.
                if (!uuid.isEmpty() && templateActive) {
                    // Both analytics calls happen before the share sheet opens, so the event is
                    // logged even if the user then cancels.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("share_profile")
                            .set("01", uuid)
                            .build());

                    mFirebaseAnalytics.logEvent("share_profile", bundle);

                    Intent sendIntent = new Intent();
                    sendIntent.setType("text/html");
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The two-argument Html.fromHtml exists only from API 24, hence the version
                    // check. In both branches, joining the Spanned result to a String keeps only
                    // its text, so EXTRA_TEXT holds plain text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        sendIntent.putExtra(Intent.EXTRA_TEXT, bioData + Html.fromHtml(shareUrl, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        sendIntent.putExtra(Intent.EXTRA_TEXT, bioData + Html.fromHtml(shareUrl));
                    }
                    startActivity(sendIntent);
                } else {
                    showDialog(getString(R.string.error_enable_share_profile));
                    return super.onOptionsItemSelected(item);
                }
                return true;
            case R.id.menu_whatsapp:
                if (!uuid.isEmpty() && templateActive) {
                    Intent intent = new Intent();
                    // Limiting the intent to one package means resolveActivity checks only that
                    // app. The check runs before the action and type are set, and if it finds
                    // nothing, only a toast is shown and no analytics event is sent.
                    intent.setPackage("com.whatsapp");

                    if (intent.resolveActivity(getPackageManager()) != null) {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Action")
                                .setAction("share_profile")
                                .set("01", uuid)
                                .build());

                        mFirebaseAnalytics.logEvent("share_profile", bundle);

                        intent.setType("text/html");
                        intent.setAction(Intent.ACTION_SEND);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.putExtra(Intent.EXTRA_TEXT, bioData + Html.fromHtml(shareUrl, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            intent.putExtra(Intent.EXTRA_TEXT, bioData + Html.fromHtml(shareUrl));
                        }
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "WhatsApp Not Available", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    showDialog(getString(R.string.error_enable_share_profile));
                    return super.onOptionsItemSelected(item);
                }
                return true;

            case R.id.menu_review:
                if (!uuid.isEmpty() && templateActive) {
                    mFirebaseAnalytics.logEvent("review_email", bundle);
                    // ACTION_SENDTO with a mailto Uri lets only email apps answer. The support
                    // address comes from a string resource, and the body carries the current share
                    // link.
                    Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", getString(R.string.support_email), null));
                    email.putExtra(Intent.EXTRA_SUBJECT, "Review my profile");
                    email.putExtra(Intent.EXTRA_TEXT, "Please review my profile and provide suggestions: " + shareUrl);
                    startActivity(Intent.createChooser(email, "Send email..."));
                } else {
                    showDialog(getString(R.string.error_enable_share_profile));
                    return super.onOptionsItemSelected(item);
                }
                return true;

            case R.id.menu_edit:
                // Edit is not gated and this screen is not finished. When the user comes back,
                // onResume runs getData and redraws from whatever is then cached.
                Intent intent = new Intent(this, EditProfileActivity.class);
                startActivityWithAnimation(intent);
                return true;

            case R.id.link:
                if (!uuid.isEmpty() && templateActive) {
                    mFirebaseAnalytics.logEvent("copy_profile", bundle);
                    // The clip holds the full share link as plain text. The "Source Text" label is
                    // only the clip's description.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Source Text", shareUrl);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "Copied link to your profile", Toast.LENGTH_LONG).show();
                } else {
                    showDialog(getString(R.string.error_enable_share_profile));
                    return super.onOptionsItemSelected(item);
                }
                return true;
        }

        // Ids not handled above, such as toolbar items the superclass owns, fall through to the
        // default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the cache each time the screen comes to the foreground. It also runs once
        // straight after onCreate, before any network reply.
        getData();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, not just one
        // Runnable. The handler is cleared before the superclass tears the activity down.
        ratingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Places the profile photos by how many there are. Index 0 always loads into imageOne, which
     * is hidden again right away and shown only for 1 to 7 images. With more than seven, all seven
     * views stay hidden. Slots used by count: 1 uses one; 2 uses one and two; 3 uses one, two and
     * five; 4 uses one, two, five and six; 5 uses one to five; 6 uses one, two and four to seven;
     * 7 uses all seven. The list must not be empty.
     */
    private void loadImages() {
        // Example: three URLs give imageCount 3, which shows imageOne, imageTwo and imageFive.
        imageCount = selectedImageList.size();

        // The first photo keeps the height its layout gives it and is scaled with fitCenter,
        // unlike the others, whose height is recomputed. thumbnail(0.15f) makes Glide show a copy
        // decoded at 15 percent of the target size while the full image loads.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(selectedImageList.get(0).getImageUrl())
                .fitCenter()
                .thumbnail(0.15f)
                .placeholder(R.drawable.image_placeholder)
                .into(imageOne);
        // All seven views are hidden first because getData, and so this method, runs again on
        // every resume and after each server reply. Without this reset, a profile that lost photos
        // would keep showing views from the previous run.
        imageOne.setVisibility(View.GONE);
        imageTwo.setVisibility(View.GONE);
        imageThree.setVisibility(View.GONE);
        imageFour.setVisibility(View.GONE);
        imageFive.setVisibility(View.GONE);
        imageSix.setVisibility(View.GONE);
        imageSeven.setVisibility(View.GONE);

        // The caller skips this method for an empty list, so 0 never arrives here. Counts above
        // seven reach the empty default case and leave every view hidden.
        switch (imageCount) {
            case 1:
                imageOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                // Two photos: list index 1 goes into imageTwo. SIZE_ORIGINAL on both axes makes
                // Glide decode the bitmap at the source's own size, which the height formula below
                // then uses.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(1).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageTwo.requestLayout();
                                // Height is the view's measured width times the bitmap's aspect
                                // ratio, multiplied before dividing so integer division cuts only
                                // once. Example: a view 1080 px wide and an 800 by 600 bitmap give
                                // 1080 * 600 / 800 = 810 px.
                                int h = (imageTwo.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageTwo.getLayoutParams().height = h;

                                // Returning false lets Glide still put the bitmap into the view.
                                // The requestLayout above only schedules a layout pass, which runs
                                // after this callback returns and so uses the new height.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                // Returning false hands the failure back to Glide's own handling,
                                // so the view keeps whatever Glide shows for a failed request.
                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageTwo);
                break;
            // Three photos: index 1 goes into imageTwo and index 2 into imageFive. Only this case
            // limits the decode width to getDeviceWidth() instead of the source width.
            case 3:
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);

                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(1).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageTwo.requestLayout();
                                int h = (imageTwo.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageTwo.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(getDeviceWidth(), Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageTwo);

                //5th image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(2).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageFive.requestLayout();
                                int h = (imageFive.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageFive.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(getDeviceWidth(), Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFive);
                break;
            // Four photos: index 1 goes into imageTwo, index 2 into imageFive and index 3 into
            // imageSix. imageThree and imageFour stay hidden.
            case 4:
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
                imageSix.setVisibility(View.VISIBLE);

                //2nd image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(1).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageTwo.requestLayout();
                                int h = (imageTwo.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageTwo.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageTwo);

                //5th image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(2).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageFive.requestLayout();
                                int h = (imageFive.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageFive.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFive);

                //6th image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(3).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageSix.requestLayout();
                                int h = (imageSix.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageSix.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageSix);
                break;

            // Five photos: indexes 1 to 4 go into imageTwo to imageFive in order. This is one of
            // the two cases that show imageThree, so the margin step after the switch applies.
            case 5:
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);

                //2nd image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(1).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageTwo.requestLayout();
                                int h = (imageTwo.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageTwo.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageTwo);

                //3rd image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(2).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageThree.requestLayout();
                                int h = (imageThree.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageThree.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageThree);

                //4th image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(3).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageFour.requestLayout();
                                int h = (imageFour.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageFour.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFour);

                //5th image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(4).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageFive.requestLayout();
                                int h = (imageFive.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageFive.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFive);
                break;

            // Six photos: index 1 goes into imageTwo, then indexes 2 to 5 into imageFour to
            // imageSeven. imageThree stays hidden, so the margin step after the switch does
            // nothing.
            case 6:
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
                imageSix.setVisibility(View.VISIBLE);
                imageSeven.setVisibility(View.VISIBLE);

                //2nd image
                Glide.with(getApplicationContext()).
                        asBitmap()
                        .load(selectedImageList.get(1).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageTwo.requestLayout();
                                int h = (imageTwo.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageTwo.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageTwo);

                //4th image
                Glide.with(getApplicationContext()).
                        asBitmap()
                        .load(selectedImageList.get(2).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageFour.requestLayout();
                                int h = (imageFour.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageFour.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFour);

                //5th image
                Glide.with(getApplicationContext()).
                        asBitmap()
                        .load(selectedImageList.get(3).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageFive.requestLayout();
                                int h = (imageFive.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageFive.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFive);

                //6th image
                Glide.with(getApplicationContext()).
                        asBitmap()
                        .load(selectedImageList.get(4).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageSix.requestLayout();
                                int h = (imageSix.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageSix.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageSix);

                //7th image
                Glide.with(getApplicationContext()).
                        asBitmap()
                        .load(selectedImageList.get(5).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageSeven.requestLayout();
                                int h = (imageSeven.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageSeven.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageSeven);
                break;

            // Seven photos: index i goes into the view for slot i + 1, so index 6 fills
            // imageSeven.
            case 7:

                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
                imageSix.setVisibility(View.VISIBLE);
                imageSeven.setVisibility(View.VISIBLE);

                //2nd image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(1).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageTwo.requestLayout();
                                int h = (imageTwo.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageTwo.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageTwo);

                //3rd image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(2).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageThree.requestLayout();
                                int h = (imageThree.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageThree.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageThree);

                //4th image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(3).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageFour.requestLayout();
                                int h = (imageFour.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageFour.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFour);

                //5th image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(4).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageFive.requestLayout();
                                int h = (imageFive.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageFive.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFive);

                //6th image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(5).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageSix.requestLayout();
                                int h = (imageSix.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageSix.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageSix);

                //7th image
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageList.get(6).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setting height
                                imageSeven.requestLayout();
                                int h = (imageSeven.getMeasuredWidth() * resource.getHeight() / resource.getWidth());
                                imageSeven.getLayoutParams().height = h;

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }
                        }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageSeven);
                break;

            default:
                //Nothing to do

        }

        // Runs only after the switch, when imageThree's visibility for this count is known, and
        // only cases 5 and 7 show it. introLayout's state was set by getData just before this
        // call.
        if (introLayout.getVisibility() == View.GONE || introLayout.getVisibility() == View.INVISIBLE) {

            if (imageThree.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageThree.getLayoutParams();
                // With the intro card hidden, the third photo gets a small bottom gap of
                // dpToPx(8). The margins are changed on the view's own layout params object.
                layoutParams.setMargins(0, 0, 0, DeviceUtils.dpToPx(8));

            }
        } else {
            if (imageThree.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageThree.getLayoutParams();
                // With the intro card shown, the bottom margin is dpToPx(-50). A negative margin
                // lets the next view in the RelativeLayout overlap the photo's lower edge.
                layoutParams.setMargins(0, 0, 0, DeviceUtils.dpToPx(-50));
            }
        }
    }

    /**
     * Draws the whole page from the cached JSON. Every getString, getJSONArray and getBoolean call
     * not wrapped in its own try throws JSONException when its key is missing, and that skips
     * every later step down to the final catch. Each run resets the visibility of the sections it
     * touches, because it is called again on every resume and after each server reply.
     */
    private void getData() {
        String postDataJson = PreferenceUtil.getString(getApplicationContext(), getResources().getString(R.string.ob_pref_json_key));

        try {
            // Text that is not a JSON object throws JSONException here. The catch at the end then
            // leaves the page hidden, as onCreate set it.
            JSONObject jsonObject = new JSONObject(postDataJson);

            firstName = jsonObject.getString("firstname");
            String lastName = jsonObject.getString("lastname");
            String userHeight = jsonObject.getString("height");
            String userCity = jsonObject.getString("current_city");

            // optString gives "" for a missing key, so a profile without short_description hides
            // the intro card instead of aborting the parse.
            String introWords = jsonObject.optString("short_description");

            // A required key. setUserData writes "" when the server has none, so this read does
            // not abort the parse.
            countryCodeValue = jsonObject.getString("country_code");

            tvUserName.setText(GenericUtils.toCamelCase(firstName + " " + lastName));
            tvUserHeight.setText(userHeight);
            // tvBirthCity is set here from current_city and is written again further down with
            // birth_city, so birth_city is what stays on screen.
            tvBirthCity.setText(GenericUtils.toCamelCase(userCity));

            // The card is made visible before the empty check so that a description added after a
            // previous empty run shows again.
            introLayout.setVisibility(View.VISIBLE);
            if (introWords.equals(""))
                introLayout.setVisibility(View.GONE);
            else
                tvProfileWords.setText(introWords);

            String birthDate = jsonObject.getString("birth_date");
            String age = "";
            // age, birth_time and siblings are optional: a missing key prints a stack trace and
            // the value stays "". Every other getString in this method aborts the whole parse when
            // its key is missing.
            try {
                age = jsonObject.getString("age");
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

            String birthTime = "";
            try {
                birthTime = jsonObject.getString("birth_time");
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

            String homeTownCity = jsonObject.getString("birth_city");
            String maritalStatus = jsonObject.getString("marital_status");

            String siblings = "";
            try {
                siblings = jsonObject.getString("siblings");
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

            String occupation = jsonObject.getString("occupation");

            String motherOccupation = jsonObject.getString("mothers_occupation");
            String fatherOccupation = jsonObject.getString("fathers_occupation");
            String community = jsonObject.getString("community");

            tvUserCity.setText(GenericUtils.toCamelCase(userCity));
            tvUserHeight.setText(userHeight);
            tvUserAge.setText(age);
            tvFatherOccupation.setText(GenericUtils.toCamelCase(fatherOccupation));
            tvMotherOccupation.setText(GenericUtils.toCamelCase(motherOccupation));

            tvReligionCommunity.setText(GenericUtils.toCamelCase(community));
            workTitle.setText(occupation);

            tvBirthDate.setText(GenericUtils.convertDateTime(birthDate));

            tvBirthTime.setText(birthTime);
            // The title is shown first and hidden when birthTime is "". That happens when
            // setUserData left out birth_time because the server gave none.
            tvBirthTimeTitle.setVisibility(View.VISIBLE);

            if (birthTime.isEmpty())
                tvBirthTimeTitle.setVisibility(View.GONE);

            tvBirthCity.setText(GenericUtils.toCamelCase(homeTownCity));

            tvSibling.setText(siblings);
            // Same visible-then-hide pattern as the birth time, keyed on whether siblings is "".
            siblingLayout.setVisibility(View.VISIBLE);

            if (siblings.isEmpty())
                siblingLayout.setVisibility(View.GONE);

            String fatherName = jsonObject.getString("fathers_name");
            String motherName = jsonObject.getString("mothers_name");
            String religion = jsonObject.getString("religion");

            tvMotherName.setText(GenericUtils.toCamelCase(motherName));
            tvFatherName.setText(GenericUtils.toCamelCase(fatherName));
            tvReligionName.setText(GenericUtils.toCamelCase(religion));

            String gender = jsonObject.getString("sex");
            // Both the text and the code forms are accepted. "Unmarried" or "1" hides the field,
            // "2" shows "Divorced", "3" or "Widow" shows "Widower" when sex is "Male" or "1" and
            // "Widow" otherwise, and any other value is shown as it is. Example: status "3" with
            // sex "2" shows "Widow".
            if (maritalStatus.equalsIgnoreCase("Unmarried") || maritalStatus.equalsIgnoreCase("1")) {
                tvMaritalStatus.setVisibility(View.GONE);
                tvMaritalStatusTitle.setVisibility(View.GONE);
            } else {
                tvMaritalStatus.setVisibility(View.VISIBLE);
                tvMaritalStatusTitle.setVisibility(View.VISIBLE);
                if (maritalStatus.equalsIgnoreCase("2"))
                    tvMaritalStatus.setText("Divorced");
                else if (maritalStatus.equalsIgnoreCase("3")) {
                    if (gender.equalsIgnoreCase("Male") || gender.equalsIgnoreCase("1"))
                        tvMaritalStatus.setText("Widower");
                    else
                        tvMaritalStatus.setText("Widow");
                } else if (maritalStatus.equalsIgnoreCase("Widow")) {
                    if (gender.equalsIgnoreCase("Male") || gender.equalsIgnoreCase("1"))
                        tvMaritalStatus.setText("Widower");
                    else
                        tvMaritalStatus.setText("Widow");
                } else
                    tvMaritalStatus.setText(maritalStatus);
            }

            String email = jsonObject.getString("email_id");
            String contactName = jsonObject.getString("contact_person");
            String number = jsonObject.getString("phone");

            // If the key is absent, the address views keep whatever visibility they already had
            // from the layout or an earlier run. Only an empty value or an exception hides them.
            try {
                if (jsonObject.has("address")) {
                    String contactAddress = jsonObject.getString("address");
                    if (contactAddress != null && !contactAddress.isEmpty()) {
                        tvContactAddress.setVisibility(View.VISIBLE);
                        addressLayout.setVisibility(View.VISIBLE);
                        tvContactAddress.setText(contactAddress);
                    } else {
                        tvContactAddress.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignore) {
                tvContactAddress.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
            }

            tvContactEmail.setText(email);
            tvContactName.setText(GenericUtils.toCamelCase(contactName));
            tvContactNumber.setText(number);

            // The degree array is required, and each entry must have both degree and institute
            // keys. An empty array gives an empty list and an empty education list on screen.
            JSONArray educationArray = jsonObject.getJSONArray("degree");
            educationArrayList = new ArrayList<>();
            for (int i = 0; i < educationArray.length(); i++) {
                JSONObject jsonObject2 = educationArray.getJSONObject(i);
                String degreeInfo = jsonObject2.getString("degree");
                String collegeName = jsonObject2.getString("institute");
                Education education = new Education(degreeInfo, collegeName);
                educationArrayList.add(education);
            }
            listEducation.setAdapter(new ProfileEducationAdapter(this, educationArrayList));


            // As with address, a missing school key leaves schoolingLayout as it was; only an
            // empty value hides it.
            boolean isSchool = jsonObject.has("school");
            if (isSchool) {
                String schoolValue = jsonObject.getString("school");
                if (schoolValue != null && !schoolValue.isEmpty()) {
                    schoolingLayout.setVisibility(View.VISIBLE);
                    tvSchooling.setText(schoolValue);
                } else {
                    schoolingLayout.setVisibility(View.GONE);
                }
            }

            try {
                if (jsonObject.has("qualification")) {
                    String qualificationValue = jsonObject.getString("qualification");
                    if (qualificationValue != null && !qualificationValue.isEmpty()) {
                        qualificationLayout.setVisibility(View.VISIBLE);
                        tvQualification.setText(qualificationValue);
                    } else {
                        qualificationLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignore) {
                qualificationLayout.setVisibility(View.GONE);
            }

            // Any sex value other than "Male" or "1", ignoring case, gives the female pronoun, the
            // word "daughter" and the her-words title.
            String pronoun = "She";
            String relation = "daughter";
            if (gender.equalsIgnoreCase("Male") || gender.equalsIgnoreCase("1")) {
                pronoun = "He";
                relation = "son";
                aboutMeTitle.setText(R.string.text_in_his_words);
            } else {
                aboutMeTitle.setText(R.string.text_in_her_words);
            }

            // Built from the strings read above. The birth time clause is added only for a
            // non-empty time. Example: with age 27 and an empty birth time, the third sentence
            // ends right after the converted date, with no " at " part.
            String aboutMe = firstName + " is " + age + " years old, resides in " + userCity + " and is a " + occupation + ". "
                    + pronoun + " is the " + relation + " of " + fatherName + " and " + motherName + ". "
                    + pronoun + " was born in " + homeTownCity + " on " + GenericUtils.convertDateTime(birthDate) + (birthTime != null && !birthTime.isEmpty() ? " at " + birthTime : "") + ". "
                    + pronoun + " stands at " + userHeight + ".";

            tvAboutMe.setText(aboutMe);

            String intrstValue = "";

            // A missing key and a read error both hide the interests views and the divider. The
            // check below hides them again for an empty value.
            try {
                if (jsonObject.has("interests")) {
                    intrstValue = jsonObject.getString("interests");
                } else {
                    interests.setVisibility(View.GONE);
                    interestsTitle.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            } catch (Exception ignore) {
                interests.setVisibility(View.GONE);
                interestsTitle.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            if (intrstValue != null && !intrstValue.isEmpty()) {
                interests.setVisibility(View.VISIBLE);
                interestsTitle.setVisibility(View.VISIBLE);
                interests.setText(intrstValue);
            } else {
                interests.setVisibility(View.GONE);
                interestsTitle.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            // Facts follow the same rules as interests. setUserData always writes this key, using
            // "" when the server has none.
            String factValue = "";

            try {
                if (jsonObject.has("facts")) {
                    factValue = jsonObject.getString("facts");
                } else {
                    divider.setVisibility(View.GONE);
                    others.setVisibility(View.GONE);
                    othersTitle.setVisibility(View.GONE);
                }
            } catch (Exception ignore) {
                divider.setVisibility(View.GONE);
                others.setVisibility(View.GONE);
                othersTitle.setVisibility(View.GONE);
            }

            if (factValue != null && !factValue.isEmpty()) {
                others.setVisibility(View.VISIBLE);
                othersTitle.setVisibility(View.VISIBLE);
                others.setText(factValue);
            } else {
                divider.setVisibility(View.GONE);
                others.setVisibility(View.GONE);
                othersTitle.setVisibility(View.GONE);
            }

            // The outer block shows when either part has text. Example: interests "music" with
            // empty facts shows the block and the interests views, while the facts views and the
            // divider stay hidden.
            if ((intrstValue != null && !intrstValue.isEmpty()) || (factValue != null && !factValue.isEmpty())) {
                interestFactLayout.setVisibility(View.VISIBLE);
            } else {
                interestFactLayout.setVisibility(View.GONE);
            }

            // The divider appears only when both interests and facts are non-empty, because each
            // branch above hides it whenever its own part is empty or missing.
            if (factValue != null && !factValue.isEmpty() && intrstValue != null && !intrstValue.isEmpty())
                divider.setVisibility(View.VISIBLE);

            // Without an image_urls key, the list keeps whatever an earlier run put in it. Each
            // URL becomes a new imageRequestModel whose URL is set after construction.
            if (jsonObject.has("image_urls")) {
                JSONArray jsonArray = jsonObject.getJSONArray("image_urls");
                selectedImageList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    imageRequestModel imageRequestModel = new imageRequestModel("", false);
                    imageRequestModel.setImageUrl(jsonArray.getString(i));
                    selectedImageList.add(imageRequestModel);
                }
            }

            // This check is what meets loadImages' need for a non-empty list. The first URL is
            // also saved under "homeImage" each time.
            if (selectedImageList.size() > 0) {
                PreferenceUtil.setString(getApplicationContext(), "homeImage", selectedImageList.get(0).getImageUrl());

                loadImages();
            }
            // Reached only when every required read above succeeded, so a shown page always has
            // all its required fields filled.
            scrollView.setVisibility(View.VISIBLE);

            // These three are read after the page is shown. If setUserData found no template and
            // left them out, the exception comes after the page is already visible, and uuid and
            // templateActive keep their earlier values.
            uuid = jsonObject.getString("uuid");
            templateActive = jsonObject.getBoolean("is_active");
            templatePrint = jsonObject.getBoolean("is_print_pdf_enable");
            // The copy-link item's title carries uuid, so the menu is built again.
            invalidateOptionsMenu();

        } catch (JSONException e) {
            // Any missing required key ends up here. Views filled before the failing key keep
            // their new values, and views after it keep their old ones.
            e.printStackTrace();
        }
    }

    /**
     * ProfileData, created with this activity as its ProfileInjector in onCreate, hands a
     * successful reply here. The data is passed on unchanged.
     */
    @Override
    public void onDataReceived(ProfileResponse profileResponse) {
        setUserData(profileResponse.getData());
    }

    /**
     * Converts the server model into the same flat JSON that getData reads, saves it under the
     * same preference key, then renders it again. Any exception while filling the object is
     * caught, and then nothing is saved: the cached profile and the screen stay as they were.
     */
    public void setUserData(UserDetails userDetails) {
        // The sections are fetched before the try. Any exception while reading them inside the
        // try, or while putting values, lands in the catch below.
        JSONObject jsonObject = new JSONObject();

        PersonalDetails personalDetails = userDetails.getPersonalDetails();
        ContactDetails contactDetails = userDetails.getContactDetails();
        EducationDetails educationDetails = userDetails.getEducationDetails();
        FamilyDetails familyDetails = userDetails.getFamilyDetails();
        InterestDetails interestDetails = userDetails.getInterests();
        OtherDetails othersDetails = userDetails.getOthersDetails();
        List<TemplateDetails> profileTemplate = userDetails.getProfileTemplate();

        try {

            // On Android, JSONObject.put with a null value removes the key instead of storing
            // null. A null getter for a key that getData reads with getString therefore makes
            // getData find the key missing.
            jsonObject.put("user_id", personalDetails.getId());
            jsonObject.put("firstname", personalDetails.getFirstname());
            // Kept in the field right away so share text can use it before the delayed getData
            // runs.
            firstName = personalDetails.getFirstname();
            jsonObject.put("lastname", personalDetails.getLastname());
            jsonObject.put("height", personalDetails.getHeight());
            jsonObject.put("current_city", personalDetails.getCurrentCity());
            jsonObject.put("short_description", personalDetails.getShortDescription());

            jsonObject.put("birth_date", personalDetails.getBirthDate());
            jsonObject.put("age", personalDetails.getAge());
            jsonObject.put("sex", personalDetails.getSex());
            // A null country code is kept as "", because getData requires the key.
            jsonObject.put("country_code", personalDetails.getCountryCode() != null
                    ? personalDetails.getCountryCode() : "");

            // Written only for a non-empty time. When it is left out, getData falls back to "" and
            // hides the birth time title.
            if (personalDetails.getBirthTime() != null && !personalDetails.getBirthTime().isEmpty())
                jsonObject.put("birth_time", personalDetails.getBirthTime());

            jsonObject.put("birth_city", personalDetails.getBirthCity());
            jsonObject.put("marital_status", personalDetails.getMaritalStatus());

            if (familyDetails.getSiblings() != null)
                jsonObject.put("siblings", familyDetails.getSiblings());

            jsonObject.put("occupation", personalDetails.getOccupation());

            jsonObject.put("mothers_occupation", familyDetails.getMothersOccupation());
            jsonObject.put("fathers_occupation", familyDetails.getFathersOccupation());
            jsonObject.put("community", familyDetails.getCommunity());
            jsonObject.put("fathers_name", familyDetails.getFathersName());
            jsonObject.put("mothers_name", familyDetails.getMothersName());
            jsonObject.put("religion", familyDetails.getReligion());

            if (contactDetails.getAddress() != null)
                jsonObject.put("address", contactDetails.getAddress());

            jsonObject.put("email_id", contactDetails.getEmailId());
            // getContactPerson is dereferenced three times. If it returns null, the exception
            // skips every later key, including degree, image_urls and uuid, and nothing is saved.
            jsonObject.put("contact_person", contactDetails.getContactPerson().getName());
            jsonObject.put("phone", contactDetails.getContactPerson().getPhone());
            jsonObject.put("relationship", contactDetails.getContactPerson().getRelationship());

            JSONArray jsonArray = new JSONArray();

            // Each Education becomes an object with degree and institute keys, the two keys
            // getData's loop reads.
            List<Education> degreeDetails = educationDetails.getDegree();
            for (int i = 0; i < degreeDetails.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("degree", degreeDetails.get(i).getEducation());
                jsonObject1.put("institute", degreeDetails.get(i).getInstitute());
                jsonArray.put(jsonObject1);
            }

            jsonObject.put("degree", jsonArray);
            jsonObject.put("school", educationDetails.getSchool());
            jsonObject.put("qualification", educationDetails.getQualification());

            if (interestDetails.getInterests() != null)
                jsonObject.put("interests", interestDetails.getInterests());

            // Written in every case, as "" when there are no other details or no facts. getData
            // then reads an empty value and hides the facts views.
            if (othersDetails != null && othersDetails.getFacts() != null)
                jsonObject.put("facts", othersDetails.getFacts());
            else
                jsonObject.put("facts", "");

            // The list of URLs is copied into a JSONArray, which getData later reads back one
            // string at a time.
            JSONArray imageUrlsArray = new JSONArray(userDetails.getProfileImages());
            jsonObject.put("image_urls", imageUrlsArray);

            // Only the first template is used. With no templates, uuid, is_active and
            // is_print_pdf_enable are not written, and getData's final reads of them throw.
            if (profileTemplate.size() > 0) {
                // A null URL is stored as "", which keeps the share actions off.
                jsonObject.put("uuid", profileTemplate.get(0).getUrl() == null ? "" : profileTemplate.get(0).getUrl());
                jsonObject.put("template_id", profileTemplate.get(0).getTemplateId());
                jsonObject.put("is_active", profileTemplate.get(0).isIsActive());
                jsonObject.put("is_print_pdf_enable", profileTemplate.get(0).isPrintEnable());

                // Read back from the object, so it is "" when the template's URL is null, just as
                // getData will see it.
                uuid = jsonObject.getString("uuid");
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Saved only after the whole object was built, because a failure returns from the catch
        // before this line. The next onResume draws from this saved copy.
        PreferenceUtil.setString(getApplicationContext(), getResources().getString(R.string.ob_pref_json_key), jsonObject.toString());

        // new Handler() uses the looper of the thread calling setUserData. getData then runs 200
        // ms later on that looper, reading the JSON saved just above rather than a JSON object
        // passed in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 200);

    }

    @Override
    public void onFailure(ApiError apiError) {
        // Only a toast reports the failure. Whatever the cache held, already drawn by onResume,
        // stays on screen.
        Toast.makeText(getApplicationContext(), "" + apiError.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call inflates dialog_alert afresh, with no parent, and builds a new dialog that a tap
     * outside or back can close. The message goes into the view with id dialog_message, so the
     * layout must contain that id.
     */
    public void showDialog(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.dialog_alert, null);
        dialogBuilder.setView(dialogView);

        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
        dialogMessage.setText(message);

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

}
