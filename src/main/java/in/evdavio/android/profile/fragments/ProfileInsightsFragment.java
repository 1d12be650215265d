/*
 * Shows a profile's view statistics for the last seven days. onCreateView inflates the layout,
 * binds the views and reads the preference key. onActivityCreated then loads the stored profile
 * JSON under that key, takes the uuid and asks ProfileInsightsData for the insights, passing this
 * fragment as the callback. The answer arrives in onDataReceived, which fills the date range and
 * three counters, or in onFailure, which shows a toast only while the fragment is attached. The
 * lifecycle runs onCreateView before onActivityCreated, so preferenceString is already set when it
 * is read.
 */
package in.evdavio.android.profile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.ApiError;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.profile.model.ProfileInsightsDetails;
import in.evdavio.android.profile.profileRequest.ProfileInsightsData;
import in.evdavio.android.profile.profileRequest.ProfileInsightsInjector;
import in.evdavio.android.profile.profileRequest.ProfileInsightsResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileInsightsFragment extends Fragment implements ProfileInsightsInjector {
    /**
     * ButterKnife.bind fills these fields in onCreateView, so they stay null until then. They must
     * be visible from this package so the binding class can assign them directly.
     */
    @BindView(R.id.card_time_period)
    TextViewPlus tvtimeperiod;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.card_profile_views_value)
    TextViewPlus tvProfileViewsValue;
    @BindView(R.id.card_unique_views_value)
    TextViewPlus tvUniqueViewsValue;
    @BindView(R.id.card_avg_time_value)
    TextViewPlus tvAvgTimeValue;

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set in onAttach and cleared in onDetach, so onFailure can use a null value to tell that the
     * fragment is no longer attached.
     */
    private Context context;
    String preferenceString;
    JSONObject jsonObject;
    String countryCodeValue = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the stored string is not valid JSON, or it lacks uuid or country_code, the
        // JSONException is caught and no request is sent, so the views keep their layout defaults.
        // The analytics event below is logged either way.
        try {
            String jsonResponse = PreferenceUtil.getString(getActivity(), preferenceString);
            jsonObject = new JSONObject(jsonResponse);
            String uuid = jsonObject.getString("uuid");
            countryCodeValue = jsonObject.getString("country_code");
            // The fragment is passed as the ProfileInsightsInjector, so the result comes back
            // through onDataReceived or onFailure.
            ProfileInsightsData data = new ProfileInsightsData(this);
            data.getProfileData(uuid);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mFirebaseAnalytics.logEvent("profile_insights", null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_insights, container, false);
        ButterKnife.bind(this, view);
        preferenceString = view.getResources().getString(R.string.ob_pref_json_key);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onDataReceived(ProfileInsightsResponse response) {
        // The label spans from seven days before now to now. Each end is formatted as an unpadded
        // day number followed by the short month name in the default locale.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM");
        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DATE, -7);
        String timePeriod = simpleDateFormat.format(calendar2.getTime()).toString() + " - " + simpleDateFormat.format(calendar.getTime()).toString();
        tvtimeperiod.setText(timePeriod);

         /* Show Default Values when no data is available */
        if (response == null) {
            tvAvgTimeValue.setText("0:0");
            tvProfileViewsValue.setText("0");
            tvUniqueViewsValue.setText("0");
        } else {
            ProfileInsightsDetails details = response.getData();
            // The average is parsed as a decimal, rounded to a whole number and split into its
            // quotient and remainder by 60, with no zero padding. For example, 125.4 rounds to 125
            // and shows as "2:5", which matches the "0:0" default. Double.parseDouble throws on a
            // null or non-numeric string, and nothing here catches that.
            String avgViewTime =
                    (int) Math.round(Double.parseDouble(details.getAvg_view_time_7d())
                    ) / 60 + ":"
                    +
                    (int) Math.round(Double.parseDouble(details.getAvg_view_time_7d())
                    ) % 60;
            tvAvgTimeValue.setText(avgViewTime);
            tvProfileViewsValue.setText(details.getViews_7d());
            tvUniqueViewsValue.setText(details.getUnique_views_7d());
        }
    }

    /**
     * The string concatenation turns a null message into the text "null" rather than passing null
     * to the toast.
     */
    @Override
    public void onFailure(ApiError error) {
        // context is null once the user has left the screen, and no toast is shown then.
        if (context != null)
            Toast.makeText(context, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }


}
