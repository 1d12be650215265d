/*
 * Shows the waitlist sign-up screen: it reads the user's name and country code from a profile JSON
 * in preferences, and a saved is_waitlisted flag decides whether the sign-up button is still live.
 * Pressing the button sends the profile object through AdsData, and the reply sets the flag and
 * disables the button. preferenceString is set in onCreateView and used afterwards in
 * onActivityCreated, and context from onAttach must be non-null when checkWaitlistStatus or submit
 * runs. A passcode link is offered only when the country code is "+91".
 */
package in.evdavio.android.ads.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseFragment;
import in.evdavio.android.R;
import in.evdavio.android.ads.activities.PassCodeActivity;
import in.evdavio.android.ads.adsRequest.AdsData;
import in.evdavio.android.ads.adsRequest.AdsInjector;
import in.evdavio.android.ads.adsRequest.AdsResponse;
import in.evdavio.android.core.utils.DeviceUtils;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitlistFragment extends BaseFragment implements AdsInjector {

    @BindView(R.id.passcode_text)
    TextViewPlus passcode;
    @BindView(R.id.waitlist_title)
    TextViewPlus waitlistTitle;
    @BindView(R.id.waitlist_caption)
    TextViewPlus waitlistCaption;
    @BindView(R.id.btn_signup)
    ButtonPlus btnSignup;
    @BindView(R.id.slider_dots)
    LinearLayout sliderDotsLayout;

    private Context context;
    private ImageView[] dots;
    /**
     * The parsed profile JSON, set in checkWaitlistStatus and again in onActivityCreated from the
     * same preference, and sent as is by submit.
     */
    JSONObject jsonObject;
    String preferenceString, name, uuid;
    /**
     * SharedPreferences under the package name holding is_waitlisted; onDataReceived writes
     * through it, so checkWaitlistStatus or submit must have set it first.
     */
    private SharedPreferences shared;
    boolean isWaitlist;
    private FirebaseAnalytics mFirebaseAnalytics;
    int dotsCount = 2;
    String countryCodeValue = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sets name, uuid, jsonObject and isWaitlist, so it must come before the branch below
        // reads isWaitlist.
        checkWaitlistStatus();

        if (isWaitlist) {
            disableWaitlist();
        } else {
            waitlistCaption.setText(name + " - " + getString(R.string.waitlist_caption));
        }

        String json = PreferenceUtil.getString(getActivity(), preferenceString);
        try {
            jsonObject = new JSONObject(json);
            // getString throws when country_code is missing, leaving countryCodeValue "", which
            // then hides the passcode link.
            countryCodeValue = jsonObject.getString("country_code");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after onCreateView has bound sliderDotsLayout; dots[1] marks the second of the two
        // dots as the current one.
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            sliderDotsLayout.addView(dots[i], params);
        }

        dots[1].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));

        // Only "+91" keeps the passcode link visible and clickable; any other value, including ""
        // from a failed read, hides it.
        if (!countryCodeValue.equals("+91"))
            passcode.setVisibility(View.GONE);
        else
            passcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityWithAnimation(new Intent(getActivity(), PassCodeActivity.class));
                }
            });

        mFirebaseAnalytics.logEvent("waitlist", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_waitlist, container, false);
        ButterKnife.bind(this, view);

        preferenceString = view.getResources().getString(R.string.ob_pref_json_key);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @OnClick(R.id.btn_signup)
    public void submit() {
        // The flag is saved and the button disabled only when the server's reply arrives.
        if (DeviceUtils.isInternetConnected(context)) {
            new AdsData(this).waitListData(jsonObject);

            // Fetched here so onDataReceived has preferences to write to, even if
            // checkWaitlistStatus failed before getting that far.
            shared = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        } else
            Toast.makeText(context, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
    }

    /**
     * The sign-up is saved even when the reply comes after the user left; the UI switches only
     * while attached.
     */
    @Override
    public void onDataReceived(AdsResponse response) {
        shared.edit().putBoolean("is_waitlisted", true).apply();
        if (context != null)
            disableWaitlist();
    }

    @Override
    public void onFailure(ApiError error) {
        // Nothing was saved and the button stays enabled, so the user can sign up again.
        if (context != null)
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void checkWaitlistStatus(){
        String json = PreferenceUtil.getString(context, preferenceString);
        try {
            jsonObject = new JSONObject(json);
            uuid = jsonObject.getString("uuid");
            name = jsonObject.getString("firstname");
            shared = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // A missing key yields false, so a user with no saved flag is treated as not yet on
            // the waitlist.
            isWaitlist = shared.getBoolean("is_waitlisted", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disableWaitlist() {
        // Unclickable and faded to 40% opacity, so the done state cannot send the sign-up again.
        btnSignup.setClickable(false);
        btnSignup.setAlpha(0.4f);
        btnSignup.setText(R.string.waitlist_true_btn);
        waitlistCaption.setText("Thank you " + name + getString(R.string.waitlist_true_caption));
    }
}
