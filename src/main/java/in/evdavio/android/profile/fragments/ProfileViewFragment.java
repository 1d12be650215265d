/*
 * Shows the profile of the user whose id is stored in preferences, drawn from a JSON copy cached
 * in preferences, and offers a floating menu to edit, copy, share or send the profile for review.
 * onActivityCreated starts a profile request and an ads request when online. The profile reply
 * reaches onDataReceived, and setUserData flattens it into JSON, caches it under the
 * resource-named key and calls getData. getData, which onResume also runs, fills every view from
 * that cache and ends by calling loadImages, which picks which of seven photo slots to show from
 * the photo count. The menu actions read the uuid and url fields and the is_active preference, and
 * show a dialog instead while uuid is empty or is_active is false.
 */
package in.evdavio.android.profile.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseFragment;
import in.evdavio.android.R;
import in.evdavio.android.ads.adsRequest.getadrequest.GetAdsByUserIdData;
import in.evdavio.android.ads.adsRequest.getadrequest.GetAdsInjector;
import in.evdavio.android.ads.adsRequest.viewadsrequest.AdsViewResponse;
import in.evdavio.android.ads.model.AdsViewDetails;
import in.evdavio.android.core.utils.DeviceUtils;
import in.evdavio.android.core.utils.GenericUtils;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.imageSelection.model.imageRequestModel;
import in.evdavio.android.profile.activities.EditProfileActivity;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both injector interfaces so that it can be passed as the callback to ProfileData and
 * GetAdsByUserIdData in onActivityCreated. All four overridden callbacks below check the context
 * field first, because a reply may arrive after onDetach.
 */
public class ProfileViewFragment extends BaseFragment implements GetAdsInjector, ProfileInjector {
    /**
     * Given name from the latest profile. setUserData sets it and getData sets it again from the
     * cache; it feeds textToShare and the summary sentence in tvAboutMe.
     */
    String firstName;
    /**
     * Rebuilt from the cached degree array on every getData call and handed to a new
     * ProfileEducationAdapter, so rows from an earlier draw never stay in the list.
     */
    private ArrayList<Education> educationArrayList;
    /**
     * Every BindView field is null until ButterKnife.bind runs in onCreateView. getData,
     * loadImages and the click handlers all assume the binding is already done, which the
     * lifecycle order guarantees.
     */
    @BindView(R.id.profile_card_his_word)
    RelativeLayout introLayout;
    @BindView(R.id.profile_layout_bit_more)
    RelativeLayout interestFactLayout;
    @BindView(R.id.profile_text_interests)
    TextViewPlus interests;
    @BindView(R.id.profile_title_interests)
    TextViewPlus interestsTitle;
    @BindView(R.id.profile_text_others)
    TextViewPlus others;
    @BindView(R.id.profile_title_others)
    TextViewPlus othersTitle;
    @BindView(R.id.profile_name)
    TextViewPlus tvUserName;
    @BindView(R.id.profile_text_words)
    TextViewPlus tvProfileWords;
    @BindView(R.id.profile_title_words)
    TextViewPlus aboutMeTitle;
    @BindView(R.id.menu_edit)
    TextViewPlus menuEdit;
    @BindView(R.id.menu_share)
    TextViewPlus menuShare;
    @BindView(R.id.menu_whatsapp)
    TextViewPlus menuWhatsapp;
    @BindView(R.id.menu_review)
    TextViewPlus menureview;
    @BindView(R.id.link)
    TextViewPlus link;
    @BindView(R.id.close)
    TextViewPlus close;
    @BindView(R.id.toolbar_others_profile)
    Toolbar extraToolbar;
    @BindView(R.id.profile_rv_education)
    RecyclerView listEducation;
    @BindView(R.id.floatingActionButton)
    FloatingActionButton floatingActionButton;
    /**
     * Menu sheet that the floating button reveals. It starts GONE, and each menu action that
     * succeeds hides it again.
     */
    @BindView(R.id.sheet)
    RelativeLayout sheet;
    @BindView(R.id.drawer_layout)
    RelativeLayout drawerLayout;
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
    @BindView(R.id.firstep_logo)
    ImageView firstepLogo;
    @BindView(R.id.profile_scrollView)
    ScrollView scrollView;
    @BindView(R.id.profile_text_about_me)
    TextViewPlus tvAboutMe;
    @BindView(R.id.profile_text_birth_date)
    TextViewPlus tvBirthDate;
    @BindView(R.id.profile_text_birth_time)
    TextViewPlus tvBirthTime;
    @BindView(R.id.profile_title_birth_time)
    TextViewPlus tvBirthTimeTitle;
    @BindView(R.id.profile_text_birth_city)
    TextViewPlus tvBirthCity;
    @BindView(R.id.profile_tv_age)
    TextViewPlus tvUserAge;
    @BindView(R.id.profile_text_mother_occupation)
    TextViewPlus tvMotherOccupation;
    @BindView(R.id.profile_text_father_occupation)
    TextViewPlus tvFatherOccupation;
    @BindView(R.id.profile_text_religion_community)
    TextViewPlus tvReligionCommunity;
    @BindView(R.id.profile_tv_city)
    TextViewPlus tvUserCity;
    @BindView(R.id.profile_tv_height)
    TextViewPlus tvUserHeight;
    @BindView(R.id.profile_text_marital_status)
    TextViewPlus tvMaritalStatus;
    @BindView(R.id.profile_title_marital_status)
    TextViewPlus tvMaritalStatusTitle;
    @BindView(R.id.schooling)
    LinearLayout schoolingLayout;
    @BindView(R.id.item_schooling)
    TextViewPlus tvSchooling;
    @BindView(R.id.qualification)
    LinearLayout qualificationLayout;
    @BindView(R.id.item_qualification)
    TextViewPlus tvQualification;
    @BindView(R.id.profile_text_contact_number)
    TextViewPlus tvContactNumber;
    @BindView(R.id.profile_text_contact_email)
    TextViewPlus tvContactEmail;
    @BindView(R.id.profile_text_contact_name)
    TextViewPlus tvContactName;
    @BindView(R.id.profile_text_contact_address)
    TextViewPlus tvContactAddress;
    @BindView(R.id.profile_contact_layout_four)
    LinearLayout addressLayout;
    @BindView(R.id.profile_tv_sibling)
    TextViewPlus tvSibling;
    @BindView(R.id.profile_layout_personal_siblings)
    RelativeLayout siblingLayout;
    /**
     * Holds the indicator dots built in onCreateView. It is hidden while the sheet is open, and
     * the close action is the only one that shows it again.
     */
    @BindView(R.id.slider_dots)
    LinearLayout sliderDotsLayout;
    @BindView(R.id.profile_text_mother)
    TextViewPlus tvMotherName;
    @BindView(R.id.profile_text_father)
    TextViewPlus tvFatherName;
    @BindView(R.id.text_work)
    TextViewPlus workTitle;
    @BindView(R.id.profile_text_religion)
    TextViewPlus tvReligionName;
    /**
     * Separator between the interests and facts texts. getData hides it in several branches and
     * shows it only when both texts are non-empty.
     */
    @BindView(R.id.profile_divider_bit_more)
    View divider;
    @BindView(R.id.logo_text)
    TextViewPlus logoText;
    /**
     * Host context from onAttach, cleared in onDetach. A null value tells the network callbacks
     * that the fragment has left its host, and they drop the reply.
     */
    private Context context;
    /**
     * Indicator dot views, created in onCreateView with one slot per dotsCount.
     */
    private ImageView[] dots;
    /**
     * Number of indicator dots that onCreateView creates. dots[0] is marked active there, so the
     * count must stay at least 1.
     */
    int dotsCount = 2;
    /**
     * Photo URLs parsed from the cached image_urls array. It is created in onActivityCreated,
     * which runs before onResume calls getData, and it is read by loadImages.
     */
    private ArrayList<imageRequestModel> selectedImageList;
    /**
     * Preference key, read from a string resource, under which the profile JSON is cached.
     * setUserData writes that key and getData reads it.
     */
    String preferenceString;
    /**
     * Lead-in text placed before the profile address in the share intents. getData builds it from
     * the first name.
     */
    String textToShare = "";
    /**
     * Rebuilt on every WhatsApp or share click, so no extras carry over from an earlier click.
     */
    Intent sendIntent;
    /**
     * Photo count at the last loadImages call. It selects the slot layout in the switch.
     */
    private int imageCount;
    /**
     * Set in onActivityCreated before fetchValuesFromRemoteConfig runs, which depends on it being
     * non-null.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Full public profile address. setUserData builds it from the first template's url. It stays
     * empty until a reply with a template arrives, and it is what the copy, WhatsApp, share and
     * review actions send.
     */
    String url = "";
    /**
     * Template url segment. setUserData sets it, and getData sets it again from the cached uuid
     * key. Every share-type menu action treats an empty value as no shareable profile.
     */
    String uuid = "";
    /**
     * Country code from the cache. It is empty when the server sent none, because setUserData
     * stores "" in that case.
     */
    String countryCodeValue = "";
    /**
     * Copy of the is_active preference. Each share-type action rereads the preference into this
     * field before testing it.
     */
    boolean templateActive = false;
    /**
     * Read from the cached is_print_pdf_enable flag as the last step of getData, so it changes
     * only when every earlier required key parsed.
     */
    boolean templatePrint = false;
    /**
     * Filter text sent with the ads request, built in onActivityCreated from the stored user id.
     */
    String adsFilter = "";


    /**
     * Keeps the host as context for dialogs, toasts, Glide loads and preference calls; onDetach
     * clears it again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Inflates the layout, binds the views, builds the indicator dots and wires the floating menu.
     * The handlers read uuid, url and textToShare when clicked, not when registered, so they use
     * the values that getData and setUserData filled in later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_profile_view, container, false);
        ButterKnife.bind(this, rootView);
        // The key must be set before onResume calls getData. onCreateView runs earlier in the
        // lifecycle, so getData always sees it.
        preferenceString = rootView.getResources().getString(R.string.ob_pref_json_key);

        dots = new ImageView[dotsCount];

        // Each dot starts inactive with 8 px side margins, because setMargins takes pixels, not
        // dp. With dotsCount at 2, this adds two dots to sliderDotsLayout.
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(8, 0, 8, 0);

            sliderDotsLayout.addView(dots[i], params);
        }

        // The first dot is marked active. No code in this class moves the active marker
        // afterwards.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));


        // The sheet starts hidden, and only the floating button's handler makes it visible.
        sheet.setVisibility(View.GONE);

        // Opens the menu sheet with a circular reveal and hides the button and dots while it is
        // open.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reveal centre comes from the button's right and bottom edges, as reported by
                // getRight and getBottom, which are offsets within the button's parent.
                int x = floatingActionButton.getRight();
                int y = floatingActionButton.getBottom();

                int startRadius = 0;
                // The end radius is the sheet's diagonal, so the circle covers the whole sheet.
                // For a 600 by 800 px sheet, hypot gives 1000, and the cast truncates any
                // fraction.
                int endRadius = (int) Math.hypot(sheet.getWidth(), sheet.getHeight());

                // createCircularReveal builds the animator without starting it. It starts only
                // after the sheet is made visible below.
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(sheet, x, y, startRadius, endRadius);

                // While the sheet is open, the button and dots stay hidden. Each action that
                // closes the sheet brings the button back.
                floatingActionButton.setVisibility(View.GONE);
                sliderDotsLayout.setVisibility(View.GONE);

                // Visibility is set before start so that the reveal animates a view that is being
                // drawn.
                sheet.setVisibility(View.VISIBLE);
                anim.start();
            }
        });


        Bundle bundle2 = new Bundle();
        bundle2.putString("url", uuid);

        // Closes the sheet and opens the edit screen. Unlike close, this path does not show
        // sliderDotsLayout again. onResume redraws from the cache on return, so saved edits
        // appear.
        menuEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheet.setVisibility(View.GONE);
                floatingActionButton.setVisibility(View.VISIBLE);
                startActivityWithAnimation(new Intent(context, EditProfileActivity.class));
            }
        });

        // Copies the profile address to the clipboard when sharing is possible; otherwise it shows
        // the error dialog.
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is reread on every click, because setUserData may have stored a new
                // is_active value since the last click.
                templateActive = PreferenceUtil.getBoolean(context, "is_active");
                // Both checks are needed. uuid stays empty until a profile with a template has
                // been parsed, and is_active comes from the first template. If either check fails,
                // showDialog shows the error instead.
                if (!uuid.isEmpty() && templateActive) {
                    sheet.setVisibility(View.GONE);
                    floatingActionButton.setVisibility(View.VISIBLE);
                    ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip carries the url field, the full address built in setUserData, not
                    // the bare uuid segment.
                    ClipData clipData = ClipData.newPlainText("Source Text", url);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(context, "Copied link to your profile", Toast.LENGTH_LONG).show();

                } else {
                    showDialog(getString(R.string.error_enable_share_profile));
                }

            }
        });
        // Sends the share text and the address to WhatsApp, with the same uuid and is_active
        // checks as the copy action.
        menuWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateActive = PreferenceUtil.getBoolean(context, "is_active");
                if (!uuid.isEmpty() && templateActive) {
                    sheet.setVisibility(View.GONE);
                    floatingActionButton.setVisibility(View.VISIBLE);
                    sendIntent = new Intent();
                    // Limiting the intent to one package makes resolveActivity return null when no
                    // activity in that package matches, and then the toast is shown instead of
                    // starting the intent.
                    sendIntent.setPackage("com.whatsapp");

                    if (sendIntent.resolveActivity(context.getPackageManager()) == null) {
                        Toast.makeText(context, "WhatsApp Not Available", Toast.LENGTH_SHORT).show();

                    } else {
                        sendIntent.setType("text/html");
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // The two-argument fromHtml exists from API 24 (N), so older devices use
                        // the single-argument form. Joining the result to textToShare turns the
                        // Spanned into plain text, so only the visible text of any markup is sent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare + Html.fromHtml(url, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare + Html.fromHtml(url));

                        }
                        // No chooser is used: the package is already set, so the intent goes
                        // straight to that app.
                        startActivity(sendIntent);


                    }
                } else {
                    showDialog(getString(R.string.error_enable_share_profile));
                }

            }
        });

        // Generic share of the same text as the WhatsApp action, guarded by the same checks.
        menuShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateActive = PreferenceUtil.getBoolean(context, "is_active");
                if (!uuid.isEmpty() && templateActive) {
                    sheet.setVisibility(View.GONE);
                    floatingActionButton.setVisibility(View.VISIBLE);
                    // No package is set here, so the system decides which app receives the text.
                    sendIntent = new Intent();
                    sendIntent.setType("text/html");
                    sendIntent.setAction(Intent.ACTION_SEND);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare + Html.fromHtml(url, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare + Html.fromHtml(url));

                    }
                    startActivity(sendIntent);
                } else {
                    showDialog(getString(R.string.error_enable_share_profile));
                }


            }
        });
        // Emails the support address, with the profile address in the body, asking for a review.
        // It uses the same uuid and is_active checks.
        menureview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateActive = PreferenceUtil.getBoolean(context, "is_active");
                if (!uuid.isEmpty() && templateActive) {
                    sheet.setVisibility(View.GONE);
                    floatingActionButton.setVisibility(View.VISIBLE);
                    // ACTION_SENDTO with a mailto URI built from the support_email resource limits
                    // the chooser to apps that handle mail addresses. The subject and body are
                    // added as extras.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", getString(R.string.support_email), null));
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Review my profile");

                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "Please review my profile and provide suggestions: " + url);
                    startActivity(Intent.createChooser(intent, "Send email..."));

                } else {
                    showDialog(getString(R.string.error_enable_share_profile));
                }


            }
        });
        // The only handler that restores all three views: it hides the sheet and shows the button
        // and the dots again.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheet.setVisibility(View.GONE);
                floatingActionButton.setVisibility(View.VISIBLE);
                sliderDotsLayout.setVisibility(View.VISIBLE);
            }
        });
        return rootView;
    }

    /**
     * Runs after onCreateView, so the bound views exist. It hides the scroll view, starts the
     * network requests when online and sets up remote config. The cached profile itself is drawn
     * by onResume, which runs afterwards.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((ViewGroup) extraToolbar.getParent()).removeView(extraToolbar);
        // The flag is set on the first pass, so this block runs only while the stored flag is
        // still false.
        if (!PreferenceUtil.getShareMessageDisplayed(getActivity())) {
            PreferenceUtil.setShareMessageDisplayed(getActivity(), true);

            Typeface typeface = Typeface.createFromAsset(
                    requireActivity().getAssets(),
                    getString(R.string.font_regular)
            );
        }

        // The scroll view stays hidden until getData gets past all its required keys. If parsing
        // fails earlier, it remains hidden.
        scrollView.setVisibility(View.GONE);
        // Marks the profile as completed in preferences every time this screen is created.
        PreferenceUtil.setProfileCompleted(getActivity(), true);
        // Created here, before onResume's getData call, so getData can clear and fill it without a
        // null check.
        selectedImageList = new ArrayList<>();

        // The education list needs a layout manager before getData sets its adapter; a
        // RecyclerView without one lays out no rows.
        listEducation.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Without a connection no request is sent; only the cached profile drawn in onResume shows.
        if (DeviceUtils.isInternetConnected(getActivity())) {

            // Requests the profile for the stored user id. The reply comes back through
            // onDataReceived or onFailure.
            new ProfileData(this).getProfileData(PreferenceUtil.getUserId(getActivity()));
            // Builds the ads filter as JSON text by concatenation. For user id 42 it reads
            // [{"field":"user_id","operator":"in","value":["42"]}]. The id is inserted without
            // escaping, so a double quote in it would break the JSON.
            adsFilter = "[{\"field\":\"user_id\",\"operator\":\"in\",\"value\":[\"" + PreferenceUtil.getUserId(getActivity()) + "\"]}]";

            // The ads reply arrives in onGetDataReceived or onGetFailure, in no fixed order
            // relative to the profile reply.
            new GetAdsByUserIdData(this).getAdsData(adsFilter);

        } else {
            Toast.makeText(getActivity(), "Not Connected to Internet", Toast.LENGTH_LONG).show();
        }
        // Shows the image logo in place of the text logo.
        logoText.setVisibility(View.GONE);
        firstepLogo.setVisibility(View.VISIBLE);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of zero lets every fetchAndActivate call go to the server
        // instead of reusing recently fetched values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Must follow the assignment of mFirebaseRemoteConfig above, because the method uses that
        // field directly.
        fetchValuesFromRemoteConfig();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws again from the cache on return, so edits saved meanwhile show up.
        getData(context);
    }

    /**
     * Clearing context lets the callbacks below tell that the fragment is gone. Any late reply
     * then returns without touching views or preferences.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * The completion listener is registered with the host activity, which the cast assumes context
     * is, so the listener is removed when that activity stops. It must run while attached, because
     * context is null after onDetach.
     */
    private void fetchValuesFromRemoteConfig() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener((Activity) context, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // On success the fetched values have been activated, and getResult reports
                        // whether new values were applied.
                        if (task.isSuccessful()) {
                            task.getResult();
                        }
                    }
                });
    }


    /**
     * Needs a non-empty selectedImageList, because index 0 is loaded before any count check.
     * getData calls this only when the size is above zero.
     */
    private void loadImages() {
        // 1 uses one; 2 uses one and two; 3 uses one, two and five; 4 uses one, two, five and six;
        // 5 uses one to five; 6 uses one, two and four to seven (three is skipped); 7 uses all
        // seven.
        imageCount = selectedImageList.size();

        // The first photo always goes to imageOne, with fitCenter and no size listener, so its box
        // keeps the height from the layout. thumbnail(0.15f) first shows a copy at 15% of the full
        // size while the full image loads.
        Glide.with(context)
                .asBitmap()
                .load(selectedImageList.get(0).getImageUrl())
                .fitCenter()
                .thumbnail(0.15f)
                .placeholder(R.drawable.image_placeholder)
                .into(imageOne);
        // Every slot is hidden first so that a second call with fewer photos does not leave
        // earlier slots showing. Counts outside 1..7 match no case below, so every slot, imageOne
        // included, stays hidden.
        imageOne.setVisibility(View.GONE);
        imageTwo.setVisibility(View.GONE);
        imageThree.setVisibility(View.GONE);
        imageFour.setVisibility(View.GONE);
        imageFive.setVisibility(View.GONE);
        imageSix.setVisibility(View.GONE);
        imageSeven.setVisibility(View.GONE);

        // Each case shows its slots and then loads list index 1 upward into them. Every listener
        // sets that slot's height from the bitmap once the bitmap is ready. Index 0 was already
        // loaded above.
        switch (imageCount) {
            case 1: {
                imageOne.setVisibility(View.VISIBLE);
                break;
            }
            // Two photos: index 1 goes to imageTwo. SIZE_ORIGINAL on both sides makes Glide decode
            // the full-size bitmap, so the listener computes the height from the real aspect
            // ratio.
            case 2: {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(1).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false lets Glide finish the failed request itself.
                                // With no error drawable set, the slot keeps showing the
                                // placeholder.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // requestLayout schedules a layout pass, and writing the height
                                // field of the existing params does not schedule one by itself.
                                // That pass runs after this callback returns, so it picks up the
                                // height set two lines below.
                                imageTwo.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageTwo.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                // For a view measured 1080 px wide and an 800 by 600 bitmap, the
                                // height is 1080 * 600 / 800 = 810 px. Multiplying before dividing
                                // keeps the integer result exact here.
                                imageTwo.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageTwo);

                break;
            }
            // Three photos: indices 1 and 2 go to imageTwo and imageFive, and imageThree and
            // imageFour stay hidden. Here the decode width is set to getDeviceWidth() instead of
            // the original width, while the height stays at SIZE_ORIGINAL.
            case 3: {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(1).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageTwo.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageTwo.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageTwo.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(getDeviceWidth(), Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageTwo);
                // Index 2 goes to imageFive, the same slot that case 4 uses for index 2.
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(2).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageFive.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageFive.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageFive.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(getDeviceWidth(), Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFive);
                break;
            }
            // Four photos: indices 1, 2 and 3 go to imageTwo, imageFive and imageSix, all decoded
            // at original size.
            case 4: {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
                imageSix.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(1).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageTwo.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageTwo.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageTwo.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageTwo);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(2).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageFive.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageFive.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageFive.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFive);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(3).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageSix.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageSix.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageSix.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageSix);
                break;
            }
            // Five photos fill slots one to five in list order, with index i going to slot i + 1.
            // This case and case 7 are the only ones that show imageThree, so the margin block
            // after the switch affects only them.
            case 5: {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(1).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageTwo.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageTwo.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageTwo.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageTwo);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(2).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageThree.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageThree.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageThree.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageThree);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(3).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageFour.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageFour.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageFour.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFour);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(4).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageFive.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageFive.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageFive.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFive);
                break;
            }
            // Six photos skip imageThree. Indices 1 to 5 go to imageTwo, imageFour, imageFive,
            // imageSix and imageSeven in that order.
            case 6: {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);

                imageFour.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
                imageSix.setVisibility(View.VISIBLE);
                imageSeven.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(1).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageTwo.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageTwo.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageTwo.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageTwo);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(2).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageFour.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageFour.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageFour.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFour);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(3).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageFive.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageFive.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageFive.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFive);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(4).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageSix.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageSix.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageSix.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageSix);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(5).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageSeven.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageSeven.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageSeven.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageSeven);
                break;
            }
            // Seven photos fill every slot in list order, with index i going to slot i + 1. Index
            // 6 is the highest index read by any case.
            case 7: {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
                imageSix.setVisibility(View.VISIBLE);
                imageSeven.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(1).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageTwo.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageTwo.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageTwo.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageTwo);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(2).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageThree.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageThree.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageThree.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageThree);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(3).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageFour.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageFour.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageFour.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFour);

                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(4).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageFive.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageFive.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageFive.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFive);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(5).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageSix.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageSix.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageSix.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageSix);
                Glide.with(context)
                        .asBitmap()
                        .load(selectedImageList.get(6).getImageUrl())
                        .thumbnail(0.15f)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                imageSeven.requestLayout();
                                // Scale the height to the laid out width, keeping the bitmap's aspect ratio
                                int newHeight = imageSeven.getMeasuredWidth() * resource.getHeight() / resource.getWidth();
                                imageSeven.getLayoutParams().height = newHeight;
                                // Return false so that Glide still sets the image into the ImageView.
                                return false;
                            }
                        })
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageSeven);
                break;
            }
        }

        // getData sets introLayout's visibility before it calls loadImages, so this test sees the
        // current description state. When the card is visible, imageThree gets a bottom margin of
        // -50 dp, so views placed below it in the RelativeLayout start 50 dp higher. Otherwise the
        // margin is 8 dp.
        if (introLayout.getVisibility() != View.GONE && introLayout.getVisibility() != View.INVISIBLE) {

            // The cast requires imageThree's parent to be a RelativeLayout. For counts other than
            // 5 and 7, imageThree is hidden and its margin is left as it was.
            if (imageThree.getVisibility() == View.VISIBLE) {
                ((RelativeLayout.LayoutParams) imageThree.getLayoutParams()).setMargins(0, 0, 0, DeviceUtils.dpToPx(-50));
            }
        } else {
            if (imageThree.getVisibility() == View.VISIBLE) {
                ((RelativeLayout.LayoutParams) imageThree.getLayoutParams()).setMargins(0, 0, 0, DeviceUtils.dpToPx(8));
            }
        }
    }

    /**
     * Fills every profile view from the JSON cached under preferenceString. Keys read with
     * getString are required: a missing one throws JSONException, which the outer catch swallows,
     * so the views after it keep their previous content. Keys wrapped in their own try block or
     * checked with has are optional.
     */
    private void getData(Context context) {
        String json_string = PreferenceUtil.getString(context, preferenceString);
        try {
            // The whole cached string is parsed here. Malformed text throws JSONException at once,
            // and nothing is drawn.
            JSONObject obj = new JSONObject(json_string);
            firstName = obj.getString("firstname");

            // lastname, height and current_city are required keys. If one is missing, getData ends
            // before any view is set.
            final String lastName = obj.getString("lastname");
            final String height = obj.getString("height");
            final String currentCity = obj.getString("current_city");
            // A null description from the server drops its key in setUserData; it reads as "" then.
            final String shortDescription = obj.optString("short_description");
            // country_code is read as a required key. setUserData always writes it, so a cache
            // produced there never fails on this key.
            countryCodeValue = obj.getString("country_code");
            // The share lead-in uses only the first name and ends with a newline, so the address
            // follows on its own line.
            textToShare = "See " + firstName + "'s biodata:\n";
            tvUserName.setText(GenericUtils.toCamelCase(firstName + " " + lastName));

            tvUserHeight.setText(height);
            tvBirthCity.setText(GenericUtils.toCamelCase(currentCity));
            // The card is made visible before the test, so a description that comes back after
            // being empty is shown again on the next draw.
            introLayout.setVisibility(View.VISIBLE);
            if (shortDescription.equals("")) {
                introLayout.setVisibility(View.GONE);
            } else {
                tvProfileWords.setText(shortDescription);
            }
            final String birthDate = obj.getString("birth_date");
            String age;
            String birthTime;
            String birthCity;
            String maritalStatus;
            String siblings;
            String occupation;
            String motherOccupation;
            String fatherOccupation;
            String community;
            // age, birth_time and siblings are optional. setUserData leaves birth_time out when it
            // is empty and siblings out when it is null, so getString throws and the catch falls
            // back to "". getString also returns a stored number as text, so an integer age of 27
            // reads as "27".
            try {
                age = obj.getString("age");
            } catch (Exception e) {
                e.printStackTrace();
                age = "";
            }
            try {
                birthTime = obj.getString("birth_time");
            } catch (Exception e) {
                e.printStackTrace();
                birthTime = "";
            }
            // birth_city and the keys after it are required, and a missing one ends getData at
            // that point.
            birthCity = obj.getString("birth_city");
            maritalStatus = obj.getString("marital_status");
            try {
                siblings = obj.getString("siblings");
            } catch (Exception e) {
                e.printStackTrace();
                siblings = "";
            }
            occupation = obj.getString("occupation");
            motherOccupation = obj.getString("mothers_occupation");
            fatherOccupation = obj.getString("fathers_occupation");
            community = obj.getString("community");
            tvUserCity.setText(GenericUtils.toCamelCase(currentCity));

            tvUserHeight.setText(height);
            tvUserAge.setText(age);

            tvFatherOccupation.setText(GenericUtils.toCamelCase(fatherOccupation));
            tvMotherOccupation.setText(GenericUtils.toCamelCase(motherOccupation));
            tvReligionCommunity.setText(GenericUtils.toCamelCase(community));
            workTitle.setText(occupation);
            tvBirthDate.setText(GenericUtils.convertDateTime(birthDate));
            tvBirthTime.setText(birthTime);
            // The title is made visible first and hidden only for an empty time, so each redraw
            // works out its state again instead of keeping the last one. The sibling row below
            // follows the same pattern.
            tvBirthTimeTitle.setVisibility(View.VISIBLE);
            if (birthTime.isEmpty()) {
                tvBirthTimeTitle.setVisibility(View.GONE);
            }
            tvBirthCity.setText(GenericUtils.toCamelCase(birthCity));
            tvSibling.setText(siblings);
            siblingLayout.setVisibility(View.VISIBLE);
            if (siblings.isEmpty()) {
                siblingLayout.setVisibility(View.GONE);
            }

            String fathersName = obj.getString("fathers_name");
            String mothersName = obj.getString("mothers_name");
            String religion = obj.getString("religion");
            tvFatherName.setText(GenericUtils.toCamelCase(fathersName));
            tvMotherName.setText(GenericUtils.toCamelCase(mothersName));
            tvReligionName.setText(GenericUtils.toCamelCase(religion));

            final String sex = obj.getString("sex");
            // Unmarried or 1 hides both the value and its title. 2 shows Divorced. 3 or Widow
            // shows Widow or Widower, depending on sex. Any other value, such as Separated, is
            // shown as stored.
            if (maritalStatus.equalsIgnoreCase("Unmarried") || maritalStatus.equalsIgnoreCase("1")) {
                tvMaritalStatus.setVisibility(View.GONE);
                tvMaritalStatusTitle.setVisibility(View.GONE);
            } else {
                tvMaritalStatus.setVisibility(View.VISIBLE);
                tvMaritalStatusTitle.setVisibility(View.VISIBLE);
                if (maritalStatus.equalsIgnoreCase("2")) {
                    tvMaritalStatus.setText("Divorced");
                } else if (maritalStatus.equalsIgnoreCase("3")) {
                    // Sex counts as male only for Male or 1, in any letter case. Every other
                    // value, including an empty one, gives the female wording.
                    if (!sex.equalsIgnoreCase("Male") && !sex.equalsIgnoreCase("1")) {
                        tvMaritalStatus.setText("Widow");
                    } else tvMaritalStatus.setText("Widower");

                } else if (maritalStatus.equalsIgnoreCase("Widow")) {
                    if (!sex.equalsIgnoreCase("Male") && !sex.equalsIgnoreCase("1")) {
                        tvMaritalStatus.setText("Widow");
                    } else tvMaritalStatus.setText("Widower");

                } else {
                    tvMaritalStatus.setText(maritalStatus);
                }
            }
            final String email = obj.getString("email_id");
            final String contactPerson = obj.getString("contact_person");
            final String phone = obj.getString("phone");
            // The address key is optional. When it is absent, neither branch runs, and the address
            // views keep the visibility they had from the layout or an earlier draw. When it is
            // present but empty, both views are hidden.
            try {
                if (obj.has("address")) {
                    String address = obj.getString("address");
                    if (address != null && !address.isEmpty()) {
                        tvContactAddress.setVisibility(View.VISIBLE);
                        addressLayout.setVisibility(View.VISIBLE);
                        tvContactAddress.setText(address);
                    } else {
                        tvContactAddress.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                tvContactAddress.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
            }
            tvContactEmail.setText(email);
            tvContactName.setText(GenericUtils.toCamelCase(contactPerson));
            tvContactNumber.setText(phone);


            // degree is required, even for an empty list. setUserData always writes the array, so
            // an empty education list gives an empty adapter, not an exception. Each entry needs
            // both degree and institute.
            JSONArray jsonArray = obj.getJSONArray("degree");
            educationArrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String degree = object.getString("degree");
                String college = object.getString("institute");
                educationArrayList.add(new Education(degree, college));
            }
            // A new adapter is set on each draw instead of updating the old one.
            listEducation.setAdapter(new ProfileEducationAdapter(context, educationArrayList));
            // Like the address, an absent school key leaves schoolingLayout as it was. setUserData
            // loses the key when getSchool returns null, because JSONObject.put with a null value
            // removes the key.
            if (obj.has("school")) {
                String school = obj.getString("school");
                if (school != null && !school.isEmpty()) {
                    schoolingLayout.setVisibility(View.VISIBLE);
                    tvSchooling.setText(school);
                } else {
                    schoolingLayout.setVisibility(View.GONE);
                }

            }
            String qualification;
            // Same pattern as school, but with its own catch, which hides the row if reading the
            // value throws.
            try {
                if (obj.has("qualification")) {
                    qualification = obj.getString("qualification");
                    if (qualification != null && !qualification.isEmpty()) {
                        qualificationLayout.setVisibility(View.VISIBLE);
                        tvQualification.setText(qualification);

                    } else {
                        qualificationLayout.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                qualificationLayout.setVisibility(View.GONE);
            }

            // Pronoun and child word default to the male forms. They switch to She and daughter
            // under the same sex rule as the marital wording, which also picks the about-me title.
            String pronoun = "He";
            String childType = "son";
            if (!sex.equalsIgnoreCase("Male") && !sex.equalsIgnoreCase("1")) {
                pronoun = "She";
                childType = "daughter";
                aboutMeTitle.setText(R.string.text_in_her_words);
            } else aboutMeTitle.setText(R.string.text_in_his_words);
            // Builds the summary sentence from the values read above. With age 27 and an empty
            // birth time, the sentence reads "... is 27 years old, resides in ..." and the " at
            // <time>" part is left out. birthTime is never null here, because its catch sets "".
            final String aboutMe = firstName + " is " + age + " years old, resides in " + currentCity + " and is a " + occupation + ". " + pronoun + " is the " + childType + " of " + fathersName + " and " +
                    mothersName + ". " + pronoun + " was born in " + birthCity + " on " + GenericUtils.convertDateTime(birthDate) + ((birthTime != null && !birthTime.isEmpty()) ? " at " + birthTime : "") + ". " + pronoun + " stands at " + height + ".";
            tvAboutMe.setText(aboutMe);
            // Both strings stay "" when their key is missing or reading it fails, and the two
            // checks after both blocks rely on that.
            String interestsString = "";
            String factsString = "";
            try {
                // A missing or empty interests value hides its text, its title and the divider. A
                // present value shows the text and title, but leaves the divider to the final
                // check.
                if (!obj.has("interests")) {
                    interests.setVisibility(View.GONE);
                    interestsTitle.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                } else {
                    interestsString = obj.getString("interests");
                    if (interestsString != null && !interestsString.isEmpty()) {
                        interests.setVisibility(View.VISIBLE);
                        interestsTitle.setVisibility(View.VISIBLE);
                        interests.setText(interestsString);
                    } else {
                        interests.setVisibility(View.GONE);
                        interestsTitle.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                interests.setVisibility(View.GONE);
                interestsTitle.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            try {

                // Facts follow the same rules as interests: a missing or empty value hides its
                // views and the divider.
                if (!obj.has("facts")) {
                    divider.setVisibility(View.GONE);
                    others.setVisibility(View.GONE);
                    othersTitle.setVisibility(View.GONE);
                } else {
                    factsString = obj.getString("facts");
                    if (factsString != null && !factsString.isEmpty()) {
                        others.setVisibility(View.VISIBLE);
                        othersTitle.setVisibility(View.VISIBLE);
                        others.setText(factsString);
                    } else {
                        divider.setVisibility(View.GONE);
                        others.setVisibility(View.GONE);
                        othersTitle.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                divider.setVisibility(View.GONE);
                others.setVisibility(View.GONE);
                othersTitle.setVisibility(View.GONE);
            }
            // The outer card is hidden only when both texts are empty. For example, interests of
            // Music and empty facts show the card with only interests, and the divider stays
            // hidden because the facts block hid it.
            if ((interestsString == null || interestsString.isEmpty()) && (factsString == null || factsString.isEmpty())) {
                interestFactLayout.setVisibility(View.GONE);
            } else {
                interestFactLayout.setVisibility(View.VISIBLE);
            }
            // Both blocks can hide the divider, but neither shows it. Only this check, with both
            // texts non-empty, makes it visible.
            if (factsString != null && !factsString.isEmpty() && interestsString != null && !interestsString.isEmpty()) {
                divider.setVisibility(View.VISIBLE);
            }
            // The list is cleared only when the key is present, so a cache without image_urls
            // keeps the photos from the previous draw.
            if (obj.has("image_urls")) {
                JSONArray jsonArray1 = obj.getJSONArray("image_urls");

                selectedImageList.clear();

                for (int i = 0; i < jsonArray1.length(); i++) {
                    String url = jsonArray1.getString(i);
                    imageRequestModel mimageRequestModel = new imageRequestModel("", false);
                    mimageRequestModel.setImageUrl(url);
                    selectedImageList.add(mimageRequestModel);
                }

            }
            // The first photo URL is also stored as homeImage before the slots are drawn. With no
            // photos, loadImages is skipped and the slots keep their previous state.
            if (selectedImageList.size() > 0) {
                PreferenceUtil.setString(context, "homeImage", selectedImageList.get(0).getImageUrl());
                loadImages();
            }
            // Reached only when every required key above parsed, so a cache that fails earlier
            // leaves the screen hidden.
            scrollView.setVisibility(View.VISIBLE);
            // uuid is read after the scroll view is shown. setUserData writes it only when a
            // template exists, so without one getString throws here. The screen still shows, but
            // uuid and templatePrint keep their previous values, and the share actions stay
            // disabled while uuid is empty.
            uuid = obj.getString("uuid");
            templateActive = PreferenceUtil.getBoolean(context, "is_active");
            // getBoolean also accepts the strings true and false in any case. Any other value
            // throws, which the catch below swallows.
            templatePrint = obj.getBoolean("is_print_pdf_enable");

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Drops the reply after onDetach, because setUserData uses context for preferences and for
     * getData. Otherwise it passes the user details on to be cached and drawn.
     */
    @Override
    public void onDataReceived(ProfileResponse getProfileResponse) {
        if (context != null) {
            setUserData(getProfileResponse.getData());

        }

    }

    /**
     * Flattens the nested server profile into the flat JSON that getData reads, caches it under
     * preferenceString and redraws through getData, so network data and the offline cache share
     * one rendering path. A key whose value is null is absent from the result, because
     * JSONObject.put with null removes the key.
     */
    public void setUserData(UserDetails data) {
        JSONObject object = new JSONObject();
        PersonalDetails personalDetails = data.getPersonalDetails();
        ContactDetails contactDetails = data.getContactDetails();
        EducationDetails educationDetails = data.getEducationDetails();
        FamilyDetails familyDetails = data.getFamilyDetails();
        InterestDetails interestDetails = data.getInterests();
        OtherDetails otherDetails = data.getOthersDetails();
        List<TemplateDetails> profileTemplate = data.getProfileTemplate();


        // An exception in this block skips the remaining puts, but the partly built object is
        // still cached and drawn after the catch. getData then stops at the first required key
        // that was not written.
        try {
            object.put("user_id", personalDetails.getId());
            object.put("firstname", personalDetails.getFirstname());
            // The field is also set here, but getData overwrites it from the cache right
            // afterwards.
            firstName = personalDetails.getFirstname();
            object.put("lastname", personalDetails.getLastname());
            object.put("height", personalDetails.getHeight());
            object.put("current_city", personalDetails.getCurrentCity());
            object.put("short_description", personalDetails.getShortDescription());
            object.put("birth_date", personalDetails.getBirthDate());
            object.put("age", personalDetails.getAge());
            object.put("sex", personalDetails.getSex());
            // A null country code is kept as "", because getData requires the key.
            object.put("country_code", personalDetails.getCountryCode() != null
                    ? personalDetails.getCountryCode() : "");

            // birth_time is written only when non-empty, so getData's per-key catch sees it as
            // missing and uses "".
            if (personalDetails.getBirthTime() != null && !personalDetails.getBirthTime().isEmpty())
                object.put("birth_time", personalDetails.getBirthTime());
            object.put("birth_city", personalDetails.getBirthCity());
            object.put("marital_status", personalDetails.getMaritalStatus());
            // siblings is written only when non-null. An empty string is still written, and
            // getData then hides the sibling row.
            if (familyDetails.getSiblings() != null)
                object.put("siblings", familyDetails.getSiblings());
            object.put("occupation", personalDetails.getOccupation());
            object.put("mothers_occupation", familyDetails.getMothersOccupation());
            object.put("fathers_occupation", familyDetails.getFathersOccupation());
            object.put("community", familyDetails.getCommunity());
            object.put("fathers_name", familyDetails.getFathersName());
            object.put("mothers_name", familyDetails.getMothersName());
            object.put("religion", familyDetails.getReligion());

            if (contactDetails.getAddress() != null)
                object.put("address", contactDetails.getAddress());
            object.put("email_id", contactDetails.getEmailId());
            // The nested contact person becomes three flat keys. A null contact person throws here
            // and ends the block through the catch.
            object.put("contact_person", contactDetails.getContactPerson().getName());
            object.put("phone", contactDetails.getContactPerson().getPhone());
            object.put("relationship", contactDetails.getContactPerson().getRelationship());


            // Each Education becomes an object with degree and institute, the two keys that
            // getData reads back. getEducation supplies the degree text.
            JSONArray jsonArray = new JSONArray();
            List<Education> educations = educationDetails.getDegree();
            for (int i = 0; i < educations.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("degree", educations.get(i).getEducation());
                jsonObject.put("institute", educations.get(i).getInstitute());
                jsonArray.put(jsonObject);
            }

            object.put("degree", jsonArray);
            object.put("school", educationDetails.getSchool());
            object.put("qualification", educationDetails.getQualification());

            if (interestDetails.getInterests() != null)
                object.put("interests", interestDetails.getInterests());
            // facts is always written, as "" when the details or the text are null. getData
            // therefore takes its present-but-empty branch, not the missing-key branch.
            if (otherDetails != null && otherDetails.getFacts() != null) {
                object.put("facts", otherDetails.getFacts());
            } else {
                object.put("facts", "");

            }
            // The profile image list is copied into a JSON array, which getData reads back under
            // image_urls.
            JSONArray jsonArray1 = new JSONArray(data.getProfileImages());
            object.put("image_urls", jsonArray1);
            // Only the first template counts. Without one, uuid, template_id, is_active and
            // is_print_pdf_enable are not written, url and the link text keep their old values,
            // and the preferences below are not updated.
            if (profileTemplate.size() > 0) {
                object.put("uuid", "" + profileTemplate.get(0).getUrl());
                object.put("template_id", profileTemplate.get(0).getTemplateId());
                object.put("is_active", profileTemplate.get(0).isIsActive());
                object.put("is_print_pdf_enable", profileTemplate.get(0).isPrintEnable());
                uuid = profileTemplate.get(0).getUrl();
                // The public address is the fixed profile host followed by the template url
                // segment. For a segment abc, the address ends in /abc, and the link view shows
                // it.
                url = "https://profiles.example/" + uuid;
                link.setText(url);
                // The preference named uuid holds the person's uuid from the personal details, not
                // the template segment kept in the uuid field.
                PreferenceUtil.setString(context, "uuid", personalDetails.getUuid());
                // is_active is stored in preferences because the menu handlers read it from there
                // on every click.
                PreferenceUtil.setBoolean(context, "is_active", profileTemplate.get(0).isIsActive());
                PreferenceUtil.setString(context, "firstname", personalDetails.getFirstname());
                // getCountryCode is cast to String here, so it must hold a String or null.
                PreferenceUtil.setString(context, "country_code", (String) personalDetails.getCountryCode());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // In the catch, only the person's uuid is saved to preferences before the partial
            // object is cached below.
            PreferenceUtil.setString(context, "uuid", personalDetails.getUuid());

        }

        // Caching happens on both success and failure, and getData below reads this exact string
        // back.
        PreferenceUtil.setString(context, preferenceString, object.toString());


        // Redraws from the cache at once, so the screen shows the new data without waiting for
        // onResume.
        getData(context);

    }

    @Override
    public void onFailure(ApiError apiError) {
        // The "" prefix turns a null message into the text "null". After onDetach context is
        // null, and no toast is shown.
        if (context != null)
            Toast.makeText(context, "" + apiError.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message in the dialog_alert layout. The dialog is cancelable, so back or an
     * outside tap dismisses it.
     */
    public void showDialog(String message) {
        // Uses context, so it must be called while attached, as the click handlers are.
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_alert, null);
        alert.setView(view);
        TextView tv = view.findViewById(R.id.dialog_message);
        tv.setText(message);
        alert.create().show();

    }

    /**
     * Only the first ad in the response is stored in preferences. A null response or an empty
     * list records ad_id 0. Like onDataReceived, a reply that arrives after onDetach is dropped.
     */
    @Override
    public void onGetDataReceived(AdsViewResponse getAdsResponse) {
        // Returns before any preference is written when the fragment has been detached.
        if (context == null)
            return;
        if (getAdsResponse != null && !getAdsResponse.getData().isEmpty()) {

            // Only index 0 is read, and five of that ad's fields are copied to preferences under
            // their own keys.
            List<AdsViewDetails> approvedData = getAdsResponse.getData();
            PreferenceUtil.setString(context, "ad_expired_on", approvedData.get(0).getAdExpiredOn());
            PreferenceUtil.setBoolean(context, "is_published", approvedData.get(0).getIsAdPublished());
            PreferenceUtil.setInt(context, "ad_id", approvedData.get(0).getAdId());
            PreferenceUtil.setString(context, "ad_description", approvedData.get(0).getAdDescription());
            PreferenceUtil.setBoolean(context, "is_approved", approvedData.get(0).getAdApproved());

        } else {

            PreferenceUtil.setInt(context, "ad_id", 0);
            Log.d("tag", "hvjvgh");

        }


    }

    /**
     * Like onFailure, but the message is passed to the toast directly, without the "" prefix.
     */
    @Override
    public void onGetFailure(ApiError apiError) {
        if (context != null)
            Toast.makeText(context, apiError.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
