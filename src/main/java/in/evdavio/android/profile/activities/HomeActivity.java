/*
 * Hosts the main tabs. A ViewPager2 and a fragment container share the screen, and the bottom
 * navigation switches which one is visible. Home shows the pager and hides the container; the
 * other handled items each put a new fragment into the container through showFragment and hide the
 * pager.
 */
package in.evdavio.android.profile.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.ScreenSlidePagerAdapter;
import in.evdavio.android.ads.fragments.CollectionAdsViewFragment;
import in.evdavio.android.ads.fragments.WaitlistFragment;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.profile.fragments.ProfileInsightsFragment;
import in.evdavio.android.profile.fragments.SettingFragment;

/**
 * Main screen after onboarding. Home shows the two-page pager (profile, then the ads page); the
 * other bottom-navigation items show their fragment in the container instead.
 */
public class HomeActivity extends BaseActivity {

    ViewPager2 viewPager;
    FrameLayout container;
    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        viewPager = findViewById(R.id.home_pager);
        container = findViewById(R.id.home_container);
        bottomNavigationView = findViewById(R.id.bottom_nav);

        // The adapter receives this activity as both arguments. The pager is built once and kept
        // while other tabs are shown.
        viewPager.setAdapter(new ScreenSlidePagerAdapter(this, this));

        // Selected before the listener is attached, so marking home here does not trigger it.
        bottomNavigationView.setSelectedItemId(R.id.home);
        // A null tint list keeps the icons' own colours.
        bottomNavigationView.setItemIconTintList(null);
        // From here on, each tap on an item runs bottomNavigationMethod.
        bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavigationMethod);
    }

    /**
     * As a field initialiser, the listener exists before onCreate attaches it. It reads viewPager
     * and container, which onCreate assigns first.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener bottomNavigationMethod = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.home:
                    // The last tab's fragment stays in the container, only hidden, and the pager
                    // keeps its page.
                    container.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    break;
                case R.id.insights:
                    showFragment(new ProfileInsightsFragment());
                    break;
                case R.id.connections:
                    // Only "+91" gets the ads list; every other code gets the waitlist.
                    if (PreferenceUtil.getString(HomeActivity.this, "country_code").equals("+91"))
                        showFragment(new CollectionAdsViewFragment());
                    else
                        showFragment(new WaitlistFragment());
                    break;
                case R.id.settings:
                    showFragment(new SettingFragment());
                    break;
            }
            // Returning true shows the tapped item as selected, including ids the switch does not
            // handle.
            return true;
        }
    };

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment was there, so each tab starts from a fresh instance.
        // commit only schedules the swap, while the visibility change below takes effect at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, fragment).commit();
        viewPager.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }
}
