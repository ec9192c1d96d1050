package com.norravia.design.utils

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.math.ceil
import kotlin.math.floor

// Forwards Compose nested scroll events to the View nested scrolling hierarchy of the given view
class ViewNestedScrollConnection(private val view: View) : NestedScrollConnection {
    /**
     * The helper is created on first use without locking and has nested scrolling enabled.
     */
    private val scrollingHelper: NestedScrollingChildHelper by lazy(mode = LazyThreadSafetyMode.NONE) {
        NestedScrollingChildHelper(view).apply {
            isNestedScrollingEnabled = true
        }
    }
    /**
     * One two-element buffer is reused for every dispatch. It is cleared before each call so
     * earlier consumption is never reported again.
     */
    private val consumedBuffer: IntArray by lazy(LazyThreadSafetyMode.NONE) { IntArray(2) }

    init {
        // This enables nested scrolling on the wrapped view itself as well as on the helper.
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    // Deltas are rounded away from zero and negated before being passed to the View system
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // This is called on every event. If a parent is already attached for this type, it returns
        // true at once.
        val startedScroll = scrollingHelper.startNestedScroll(
            computeDirectionFlags(available),
            computeScrollSourceFlag(source)
        )
        return if (startedScroll) {
            consumedBuffer.fill(0)
            // Compose deltas have the opposite sign to View scroll deltas, so they are negated.
            // They round away from zero so sub-pixel movement still reaches the parent. For
            // example, -2.3 becomes floor -3, then 3.
            scrollingHelper.dispatchNestedPreScroll(
                (if (available.x >= 0f) ceil(available.x) else floor(available.x)).toInt() * -1,
                (if (available.y >= 0f) ceil(available.y) else floor(available.y)).toInt() * -1,
                consumedBuffer,
                null,
                computeScrollSourceFlag(source)
            )
            return negatedOffset(consumedBuffer, available)
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val startedScroll = scrollingHelper.startNestedScroll(
            computeDirectionFlags(available),
            computeScrollSourceFlag(source)
        )
        return if (startedScroll) {
            consumedBuffer.fill(0)
            // Consumed and remaining deltas use the same negate-and-round rule as the pre-scroll.
            scrollingHelper.dispatchNestedScroll(
                (if (consumed.x >= 0f) ceil(consumed.x) else floor(consumed.x)).toInt() * -1,
                (if (consumed.y >= 0f) ceil(consumed.y) else floor(consumed.y)).toInt() * -1,
                (if (available.x >= 0f) ceil(available.x) else floor(available.x)).toInt() * -1,
                (if (available.y >= 0f) ceil(available.y) else floor(available.y)).toInt() * -1,
                null,
                computeScrollSourceFlag(source),
                consumedBuffer
            )
            return negatedOffset(consumedBuffer, available)
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // A full fling, marked as consumed by the child, is reported to the parent only when it
        // declined the pre-fling.
        val consumed = scrollingHelper.dispatchNestedPreFling(
            available.x * -1f,
            available.y * -1f
        )
        if (!consumed) {
            scrollingHelper.dispatchNestedFling(
                available.x * -1f,
                available.y * -1f,
                true
            )
        }

        // Both the touch and the non-touch nested scrolls are stopped if present.
        if (scrollingHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
            scrollingHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
        }
        if (scrollingHelper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            scrollingHelper.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }

        // The result is all or nothing: the whole velocity is reported consumed if the pre-fling
        // was accepted.
        return if (consumed) {
            available
        } else {
            Velocity.Zero
        }
    }
}
