/*
 * Provides a ViewPager whose swipe paging can be switched off and whose page-change animation can
 * be slowed down or sped up. At construction it uses reflection to swap the pager's private
 * scroller for a subclass that multiplies every scroll duration by a factor. While paging is
 * disabled, both touch callbacks return false, so page changes can come only from code.
 */
package com.syletia.laquesis.surveys.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class UnswipeableViewPager extends ViewPager {
    /**
     * Starts as true, so the pager swipes normally until setPagingEnabled(false) is called.
     */
    public boolean pagingEnabled = true;

    public ScrollerCustomDuration scroller = null;

    public UnswipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initScroller();
    }

    /**
     * Reuses ViewPager's own static interpolator so that only the duration changes and the easing
     * curve stays the same. If either field lookup throws, the exception is swallowed and the
     * pager keeps its stock scroller.
     */
    public final void initScroller() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            scroller = new ScrollerCustomDuration(getContext(),(Interpolator) interpolator.get(null));
            mScroller.set(this, scroller);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && stops evaluation when paging is off, so super never sees the gesture and a swipe
        // cannot begin.
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public void setScrollDurationFactor(double scrollFactor) {
        scroller.setScrollDurationFactor(scrollFactor);
    }

    public class ScrollerCustomDuration extends Scroller {

        /**
         * A factor of 1 keeps the requested durations unchanged.
         */
        public double mScrollFactor = 1;

        public ScrollerCustomDuration(Context context) {
            super(context);
        }

        public ScrollerCustomDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public ScrollerCustomDuration(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        public void setScrollDurationFactor(double scrollFactor) {
            mScrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // A requested duration of 250 ms with a factor of 2 runs for 500 ms. The product is
            // truncated to an int.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
        }
    }
}
