/*
 * A collapsing toolbar layout that sets its top padding to the top system window inset each time
 * insets are applied. The other padding is kept, and the insets are passed on unconsumed.
 */
package pl.norravia.base.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

class InsetPaddingCollapsingToolbarLayout(
    context: Context, attrs: AttributeSet?
) : CollapsingToolbarLayout(context, attrs) {

    init {
        setOnApplyWindowInsetsListener { view, insets ->
            val topInset = insets.systemWindowInsetTop
            view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
            insets
        }
    }
}
