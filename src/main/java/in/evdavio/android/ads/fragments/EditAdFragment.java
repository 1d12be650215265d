/*
 * Previews the user's ad: it reads profile fields from a JSON string kept in preferences under the
 * ob_pref_json_key string, loads the saved home image, and fills the age, height, city and body
 * views. onCreateView binds views and builds a two-dot page indicator, and onActivityCreated,
 * which runs after it, reads preferences and fills the text. The floating edit button opens
 * AdCreateBodyActivity to change the ad text.
 */
package in.evdavio.android.ads.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseFragment;
import in.evdavio.android.R;
import in.evdavio.android.ads.activities.AdCreateBodyActivity;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAdFragment extends BaseFragment {

    @BindView(R.id.ads_image)
    ImageView ads_image;
    @BindView(R.id.profile_tv_age)
    TextViewPlus tv_age;
    @BindView(R.id.profile_tv_height)
    TextViewPlus tv_height;
    @BindView(R.id.ad_body)
    TextViewPlus adBody;
    @BindView(R.id.profile_tv_city)
    TextViewPlus tv_city;
    @BindView(R.id.btn_connect)
    ButtonPlus btn_connect;
    @BindView(R.id.layout_waitlist_main)
    ConstraintLayout adsFull;
    @BindView(R.id.ads_full_layout)
    ConstraintLayout adsFullLayout;
    @BindView(R.id.slider_dots)
    LinearLayout sliderDotsLayout;
    @BindView(R.id.floatingActionButtonEdit)
    FloatingActionButton floatingActionButtonEdit;

    private Context context;
    private ImageView[] dots;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * All default to "" so the views get empty text, not null, when the profile JSON cannot be
     * read.
     */
    private String preferenceString,  countryCodeValue = "", age = "",
            description = "", height = "", city = "", religion = "", community = "";
    /**
     * Number of indicator dots built in onCreateView; dots[1] below needs it to be at least 2.
     */
    int dotsCount = 2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_ad, container, false);
        ButterKnife.bind(this, view);

        preferenceString = view.getResources().getString(R.string.ob_pref_json_key);

        // Dots are added to sliderDotsLayout on each onCreateView call, but the layout is freshly
        // inflated each time, so they do not pile up.
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            sliderDotsLayout.addView(dots[i], params);
        }

        // The second dot is marked active, so with two dots the indicator shows this screen as the
        // second step.
        dots[1].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String json = PreferenceUtil.getString(getActivity(), preferenceString);
        JSONObject jsonObject;

        // A missing key leaves only its own field "", and the reads after it go on. Only
        // unparsable JSON skips them all.
        try {
            jsonObject = new JSONObject(json);
            height = jsonObject.optString("height");
            city = jsonObject.optString("current_city");
            // description comes from its own preference key, not the JSON, yet it sits inside the
            // try, so unparsable profile JSON leaves it "" too.
            description = PreferenceUtil.getString(getActivity(), "ad_description");
            // optString also reads a number, so "27" or 27 both become the text "27".
            age = jsonObject.optString("age");
            community = jsonObject.optString("community");
            religion = jsonObject.optString("religion");
            countryCodeValue = jsonObject.optString("country_code");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // thumbnail(0.5f) has Glide show a half-size load of the same image while the full one
        // arrives.
        Glide.with(this).load(PreferenceUtil.getString(getActivity(), "homeImage")).thumbnail(0.5f).into(ads_image);

        tv_age.setText(age);
        tv_height.setText(height);
        tv_city.setText(city);

        // Religion and community are appended even when empty; with description "Hi", religion "A"
        // and community "B" the body reads "Hi", a blank line, then "Religious belief is A, B."
        description = description + "\n\nReligious belief is " + religion + ", " + community + ".";

        adBody.setText(description);

        mFirebaseAnalytics.logEvent("edit_ad_started", null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @OnClick(R.id.floatingActionButtonEdit)
    public void onClickEdit(View view) {
        // context comes from onAttach and is cleared in onDetach, so this relies on the click
        // arriving while attached.
        startActivityWithAnimation(new Intent(context, AdCreateBodyActivity.class));
    }
}
