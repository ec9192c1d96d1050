package app.viewpager;

import androidx.viewpager.widget.ViewPager;

/**
 * Extends ViewPager.j_2 and also receives the ViewPager it works with.
 */
public interface ViewPagerAware extends ViewPager.j_2 {
    void setViewPager(ViewPager viewPager);
}
