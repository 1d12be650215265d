/*
 * Feeds a ViewPager exactly three identical pages, each a fresh inflation of layout_empty_slider
 * added to the container. instantiateItem returns the page view itself as its key, so
 * isViewFromObject is a plain identity check and destroyItem can cast the key back to remove it.
 */
package in.evdavio.android.onboarding.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import in.evdavio.android.R;

public class SliderIntroAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;

    public SliderIntroAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again on every call, so the field stays null until the first
        // page is created.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_empty_slider, container, false);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
