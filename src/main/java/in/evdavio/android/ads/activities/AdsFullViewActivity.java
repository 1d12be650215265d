/*
 * Shows one ad in full, using only the values passed in the launching intent. The ad's age, height
 * and city go into their text views, its photo is loaded with Glide, and its religion and
 * community are appended to the description body. The connect button forwards the same ad id to
 * SubmitMessageActivity. An analytics event is logged on every creation.
 */
package in.evdavio.android.ads.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class AdsFullViewActivity extends BaseActivity {

    //ads full view
    @BindView(R.id.ads_full_layout)
    ConstraintLayout adsFullLayout;

    @BindView(R.id.toolbar_title)
    TextViewPlus toolbarTitle;

    @BindView(R.id.ads_image)
    ImageView ads_image;

    @BindView(R.id.ad_body)
    TextViewPlus adBody;

    @BindView(R.id.profile_tv_age)
    TextViewPlus tv_age;

    @BindView(R.id.profile_tv_height)
    TextViewPlus tv_height;

    @BindView(R.id.profile_tv_city)
    TextViewPlus tv_city;

    @BindView(R.id.btn_connect)
    ButtonPlus btn_connect;

    private String age = "";
    private String description = "";
    private String height = "";
    private String photo = "";
    private String city = "";
    private String religion = "";
    private String community = "";
    private int ad_id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        // Must follow setContentView, because binding looks the views up in the content just set;
        // every field use below depends on it.
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // Falls back to -1 when the extra is absent, and that value is forwarded as is when
        // connect is tapped.
        ad_id = intent.getIntExtra("ad_id", -1);

        // Each string extra replaces the empty-string initializer; an absent extra gives null
        // here.
        age = intent.getStringExtra("age");

        description = intent.getStringExtra("description");

        height = intent.getStringExtra("height");

        photo = intent.getStringExtra("photo");

        city = intent.getStringExtra("city");

        religion = intent.getStringExtra("religion");

        community = intent.getStringExtra("community");

        // Glide first shows a copy at half the target size while the full image loads into
        // ads_image.
        Glide.with(this).load(this.photo).thumbnail(0.5f).into(ads_image);

        tv_age.setText(age);

        tv_height.setText(height);

        tv_city.setText(city);

        // With description "D", religion "R" and community "C", the body becomes "D", a blank
        // line, then "Religious belief is R, C."
        description = description + "\n\nReligious belief is " + religion + ", " + community + ".";

        adBody.setText(description);

        toolbarTitle.setText("");

        btn_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the ad_id field at click time, so it sends whatever onCreate
                // stored.
                Intent intent = new Intent(AdsFullViewActivity.this, SubmitMessageActivity.class);
                intent.putExtra("ad_id", ad_id);
                startActivity(intent);
            }
        });

        // Passing null parameters logs the event under its name alone.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //log ads full view analytics
        mFirebaseAnalytics.logEvent("ad_full_view",null);

    }

    public void onBack(View view) {
        onBackPressed();
    }


}
