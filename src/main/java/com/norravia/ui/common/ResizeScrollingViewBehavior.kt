/*
 * Makes a scrolling child follow the first AppBarLayout among its dependencies. On the first
 * measure it registers an offset listener that remeasures and relays out the child by each change
 * in offset. Every measure also reserves extra used height equal to the app bar's scroll range
 * plus the last seen offset. lastOffset is shared between the listener and measuring, and
 * listenerAttached limits registration to one per behavior instance.
 */
package com.norravia.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Scrolling view behavior that resizes the child whenever the AppBarLayout offset changes,
 * so the child's height follows the app bar while it collapses or expands.
 */
class ResizeScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private var lastOffset: Int = 0
    private var listenerAttached = false

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {
        val appBarLayouts = parent.getDependencies(child).mapNotNull { it as? AppBarLayout }
        // first() throws NoSuchElementException when the child has no AppBarLayout dependency.
        val layout = appBarLayouts.first()
        if (!listenerAttached) {
            layout.addOnOffsetChangedListener { _, verticalOffset ->
                if (child.isAttachedToWindow) {
                    // Example: the offset moves from 0 to -40, so heightOffset is -40, the child
                    // grows 40 px taller and its bottom moves down 40.
                    val heightOffset = verticalOffset - lastOffset
                    lastOffset = verticalOffset

                    val widthSpec = View.MeasureSpec.makeMeasureSpec(child.measuredWidth, View.MeasureSpec.EXACTLY)
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(child.measuredHeight - heightOffset, View.MeasureSpec.EXACTLY)
                    child.measure(widthSpec, heightSpec)
                    child.layout(
                        child.left,
                        child.top,
                        child.right,
                        child.bottom - heightOffset
                    )
                }
            }
            listenerAttached = true
        }
        // At offset 0 the whole scroll range counts as used height; as the bar collapses the
        // negative offset shrinks this reserve toward 0.
        super.onMeasureChild(
            parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec,
            heightUsed + (layout.totalScrollRange + lastOffset)
        )
        return true
    }
}
