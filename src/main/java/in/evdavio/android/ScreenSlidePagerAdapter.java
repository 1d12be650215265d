/*
 * Supplies the two pages of a ViewPager2: page 0 is always the profile view, and page 1 is chosen
 * from values stored in preferences, read through the context given at construction.
 */
package in.evdavio.android;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import in.evdavio.android.ads.fragments.AdIntroFragment;
import in.evdavio.android.ads.fragments.EditAdFragment;
import in.evdavio.android.ads.fragments.WaitlistFragment;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.profile.fragments.ProfileViewFragment;

public class ScreenSlidePagerAdapter extends FragmentStateAdapter {
    Context context;

    public ScreenSlidePagerAdapter(FragmentActivity fa, Context context) {
        super(fa);
        this.context = context;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0: {
                return new ProfileViewFragment();
            }
            case 1: {
                // Only the "+91" country code gets the ad pages, and any other code gets the
                // waitlist. A stored ad_id of 0 means no ad exists yet, so the intro page is shown
                // instead of the editor.
                String countryCode = PreferenceUtil.getString(context ,"country_code");
                if(countryCode.equals("+91")){
                    int ad_id = PreferenceUtil.getInt(context ,"ad_id");
                    if(ad_id ==0)
                        return new AdIntroFragment();
                    return new EditAdFragment();
                }
                else{
                    return new WaitlistFragment();
                }
            }
        }
        // Reached only for positions other than 0 and 1, which the pager does not request because
        // getItemCount returns 2.
        return null;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

}
