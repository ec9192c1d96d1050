package localization

import android.content.Context

/**
 * Resolves the notification hub's string resources in the language the host app chose, which may
 * differ from the device's.
 */
interface LocalizedResources {
    fun getString(context: Context, resId: Int): String

    fun getQuantityString(context: Context, resId: Int, quantity: Int, vararg formatArgs: Any): String
}
