package app.viewpager;

import androidx.viewpager.widget.ViewPager;

/**
 * Extends ViewPager.OnPageChangeListener and also receives the ViewPager it works with.
 */
public interface ViewPagerAware extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);
}
