package preferences

import android.content.Context

/** Keys of values the app keeps in its preferences, named after the app's package. */
object PreferenceKeys {
    fun build(context: Context, postfix: String): String = context.packageName + "_" + postfix
}
