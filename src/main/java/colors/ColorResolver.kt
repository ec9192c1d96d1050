package colors

import android.content.Context
import theme.ThemeColors

/** Resolves a category's colours (ARGB values from CategoriesProvider) for the current theme, for the paid subcategories screen; written from its calls. */
object ColorResolver {
    fun backgroundColor(context: Context, color: Int): Int = ThemeColors.resolveColor(context, color)

    fun iconTint(context: Context, color: Int): Int = color
}
