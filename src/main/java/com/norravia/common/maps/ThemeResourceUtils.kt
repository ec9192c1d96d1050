/*
 * Resolves a theme dimension attribute to whole pixels for the current display metrics, returning
 * valueDp unchanged when the theme does not define attr.
 */
package com.norravia.common.maps

import android.content.Context
import android.util.TypedValue

internal fun Context.resolveDimensionPixelSize(attr: Int, valueDp: Int): Int {
    val typedValue = TypedValue()
    val resolveAttribute = theme.resolveAttribute(attr, typedValue, true)
    return if (resolveAttribute) {
        TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
    } else {
        valueDp
    }
}
