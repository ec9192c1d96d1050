package compat

import android.content.Context

/**
 * The colours a category row and its tile are drawn in (written from its one caller,
 * MainCategoryItem). Nothing in the code says they change with the theme, so each is the
 * category's own colour.
 */
object CompatibilitySection {
    fun rowBackground(context: Context, color: Int): Int = color

    fun tileBackground(context: Context, color: Int): Int = color
}
