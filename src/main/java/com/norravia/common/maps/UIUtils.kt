package com.norravia.common.maps

import android.content.res.Resources
import android.util.TypedValue

/**
 * Screen unit conversions for the map fragments.
 */
internal object UIUtils {
    /** Converts dp to pixels with the display's density. */
    fun toPixels(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}
