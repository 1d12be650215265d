/*
 * Shows a seven-day summary of profile views for the user and routes the bottom navigation bar to
 * the other main screens. onCreate binds the views and reads the JSON stored in preferences under
 * ob_pref_json_key to get a uuid and a country code. It then asks ProfileInsightsData to fetch
 * insights for that uuid. The result arrives through onDataReceived or onFailure, the callbacks of
 * ProfileInsightsInjector. The country code is kept in a field and later decides which screen the
 * connections tab opens.
 */
package in.evdavio.android.profile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.ads.activities.AdsViewActivity;
import in.evdavio.android.ads.activities.AdsWaitlistActivity;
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

public class ProfileInsightsActivity extends BaseActivity implements ProfileInsightsInjector {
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

    @BindView(R.id.bottom_nav)
    BottomNavigationView bottomNavigationView;
    /**
     * Starts empty, so the connections tab still has a value to compare if reading the stored JSON
     * fails.
     */
    String countryCodeValue = "";
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_insights);
        ButterKnife.bind(this);

        // The current tab is selected before the listener is attached, so this selection does not
        // trigger navigation away from the screen.
        bottomNavigationView.setSelectedItemId(R.id.insights);
        // A null tint list makes the icons draw in their own colors instead of a tint.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavigationMethod);
        // A missing uuid or country_code key throws before the request starts. The screen then
        // keeps the layout's default values and no callback arrives.
        try {
            String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
            jsonObject = new JSONObject(jsonString);
            String uuid = jsonObject.getString("uuid");
            countryCodeValue = jsonObject.getString("country_code");
            new ProfileInsightsData(this).getProfileData(uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each known tab opens its screen and finishes this activity, so pressing back does not return
     * to insights. An unknown id falls through the switch and only resets the transition.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavigationMethod = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            switch (item.getItemId()) {
                case R.id.home:
                    startActivityWithAnimation(new Intent(getApplicationContext(), ProfileActivity.class));
                    finish();
                    break;
                case R.id.connections:
                    // Only the exact string "+91" opens AdsViewActivity; any other value,
                    // including the empty default, opens AdsWaitlistActivity.
                    if(countryCodeValue.equals("+91")){
                        startActivityWithAnimation(new Intent(getApplicationContext(), AdsViewActivity.class));
                    }else{
                        startActivityWithAnimation(new Intent(getApplicationContext(), AdsWaitlistActivity.class));
                    }
                    finish();
                    break;
                case R.id.settings:
                    startActivityWithAnimation(new Intent(getApplicationContext(), SettingActivity.class));
                    finish();
                    break;
            }
            // Zero resources turn off the transition animation for this switch; returning true
            // marks the tapped item as selected.
            overridePendingTransition(0, 0);
            return true;
        }
    };

    @Override
    public void onDataReceived(ProfileInsightsResponse data) {

        // The label covers the seven days back to today, computed on the device rather than taken
        // from the response, and shown as day of month and short month name in the default locale.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM");

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -7);

        String date = sdf.format(cal.getTime()).toString() +" - "+sdf.format(calendar.getTime()).toString();
        tvtimeperiod.setText(date);

        // A null response shows zeros; the period label above is set either way.
        if (data == null) {
            tvAvgTimeValue.setText("0:0");
            tvProfileViewsValue.setText("0");
            tvUniqueViewsValue.setText("0");
        } else {
            ProfileInsightsDetails insightsData = data.getData();

            // The value is treated as seconds, rounded to a whole number, then split into minutes
            // and remainder. For example, 125.6 rounds to 126, giving min 2, sec 6 and the text
            // "2:6"; seconds are not padded to two digits.
            int min = (int)Math.round(Double.parseDouble(insightsData.getAvg_view_time_7d()))/60;
            int sec = (int)Math.round(Double.parseDouble(insightsData.getAvg_view_time_7d()))%60;
            String avg_view_time = min+":"+sec;
            tvAvgTimeValue.setText(avg_view_time);
            // The view counts are shown as they come in the response, without formatting.
            tvProfileViewsValue.setText(insightsData.getViews_7d());
            tvUniqueViewsValue.setText(insightsData.getUnique_views_7d());
        }
    }

    @Override
    public void onFailure(ApiError error) {
        // Concatenating with an empty string turns a null message into the text "null" rather than
        // passing null to makeText.
        Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a View so it can act as a click handler; it only runs the normal back handling.
     */
    public void onBack(View view) {
        onBackPressed();
    }
}
