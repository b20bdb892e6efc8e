// Stand-in for MagicIndicator's ViewPagerHelper (net.lucode.hackware.magicindicator).
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    /**
     * Forwards the pager's page events to the indicator, starting from the page it shows now.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // This stub also reports the pager's current page at once, where MagicIndicator's helper
        // only adds the listener.
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
            magicIndicator.onPageSelected(viewPager.getCurrentItem());
            magicIndicator.onPageScrolled(viewPager.getCurrentItem(), 0f, 0);
        }
    }
}
