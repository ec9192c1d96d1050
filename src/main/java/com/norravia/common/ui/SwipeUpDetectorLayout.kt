package com.norravia.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A frame that calls [setOnSwipeUp]'s callback when a finger moves up over it by more than the
 * touch slop and more than it moves sideways; other touches go on to its children as usual.
 */
class SwipeUpDetectorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var onSwipeUp: (() -> Unit)? = null
    private var downX = 0f
    private var downY = 0f
    private var swipeHandled = false

    fun setOnSwipeUp(callback: () -> Unit) {
        onSwipeUp = callback
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                swipeHandled = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = downY - event.y
                if (dy > touchSlop && dy > abs(event.x - downX)) return true
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_MOVE || event.actionMasked == MotionEvent.ACTION_UP) {
            if (downY - event.y > touchSlop) {
                if (!swipeHandled) {
                    swipeHandled = true
                    onSwipeUp?.invoke()
                }
                return true
            }
        }
        return event.actionMasked == MotionEvent.ACTION_DOWN || super.onTouchEvent(event)
    }
}
