/*
 * Turns the colour strings of a categories colours response into parsed colour ints, one list for
 * each palette.
 */
package com.norravia.category.response

import android.graphics.Color
import com.norravia.common.category.model.CategoriesColors

/**
 * Example: ["#FF0000", "bad", "#00FF00"] gives two colours, so the third string lands at index 1
 * when ColorLookup picks colours by position.
 */
object CategoriesColorsResponseMapper {
    /** Colours that don't parse are left out of their palette. */
    fun toCategoriesColors(response: CategoriesColorsResponse): CategoriesColors = CategoriesColors(
        textColors = response.textColors.mapNotNull { runCatching { Color.parseColor(it) }.getOrNull() },
        backgroundColors = response.backgroundColors.mapNotNull { runCatching { Color.parseColor(it) }.getOrNull() },
    )
}
