/*
 * Shows a preview of the ad built from the saved description and the onboarding profile JSON. The
 * first image URL loads into the image view, age, height and city fill their labels, and religion
 * and community are appended to the description. The connect button is made unclickable. Continue
 * logs an analytics event and opens the location screen.
 */
package in.evdavio.android.ads.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.imageSelection.model.imageRequestModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCreatePreviewActivity extends BaseActivity {

    /**
     * Starts empty, but onCreate replaces it with the stored description before appending to it.
     */
    private String description = "";

    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;
    @BindView(R.id.profile_tv_age)
    TextViewPlus tv_age;
    @BindView(R.id.profile_tv_height)
    TextViewPlus tv_height;
    @BindView (R.id.ads_image)
    ImageView ads_image;
    @BindView(R.id.profile_tv_city)
    TextViewPlus tv_city;
    @BindView(R.id.btn_connect)
    ButtonPlus btn_connect;
    @BindView(R.id.ad_body)
    TextViewPlus adBody;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad_preview);
        ButterKnife.bind(this);

        //Retrive Data from Onboarding Personal Preference
        String keyValueJson = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject jsonObject = new JSONObject(keyValueJson);


            description = PreferenceUtil.getString(getApplicationContext(), "ad_description");
            // Only the first URL is used. An empty array or a missing key throws here, and the
            // catch below skips every later step, leaving the labels and body as the layout sets
            // them.
            JSONArray img = jsonObject.getJSONArray("image_urls");
            imageRequestModel uploadedImage = new imageRequestModel("", false);
            uploadedImage.setImageUrl(img.getString(0));
            // thumbnail(0.5f) shows a half-size version of the same image while the full one
            // loads.
            Glide.with(this).load(uploadedImage.getImageUrl()).thumbnail(0.5f).into(ads_image);
            tv_age.setText(String.valueOf(jsonObject.getInt("age")));
            tv_height.setText(jsonObject.getString("height"));
            tv_city.setText(jsonObject.getString("current_city"));
            // For example, a description "Hi" with religion "X" and community "Y" becomes "Hi", a
            // blank line, then "Religious belief is X, Y.".
            description += "\n\nReligious belief is " + jsonObject.getString("religion") + ", " + jsonObject.getString("community") + ".";
            adBody.setText(description);
            // Only clickability is turned off. This line runs only if every lookup above
            // succeeded.
            btn_connect.setClickable(false);


        }catch (Exception e){
            e.printStackTrace();
        }




    }

    public void onBack(View view) {
        onBackPressed();
    }


    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("ad_creation_preview_completed", null);

        //Open Location Activity on Clik of Button
        startActivityWithAnimation(new Intent(AdCreatePreviewActivity.this, AdCreateLocationActivity.class));
    }
}
