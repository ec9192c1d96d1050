package common.resources

import androidx.annotation.StringRes

/** Strings from resources, for code that holds no Context. */
interface StringProvider {
    fun getString(@StringRes resId: Int): String

    fun getFormattedString(@StringRes resId: Int, vararg args: Any): String
}
