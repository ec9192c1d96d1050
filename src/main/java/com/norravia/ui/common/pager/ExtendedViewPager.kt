package com.norravia.ui.common.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Pager that reports a touch event as not handled when the underlying touch handling throws.
 */
class ExtendedViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Any Throwable while intercepting is swallowed and reported as not intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: Throwable) {
        false
    }

    /**
     * A failure here counts as an unhandled event.
     */
    override fun onTouchEvent(ev: MotionEvent) = try {
        super.onTouchEvent(ev)
    } catch (e: Throwable) {
        false
    }
}
