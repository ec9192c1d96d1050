/*
 * Resolves strings and plurals straight from the context's own resources, with no locale override
 * and no caching.
 */
package localization

import android.content.Context

object DefaultStringResolver : LocalizedResources {
    override fun getString(context: Context, resId: Int): String {
        return context.resources.getString(resId)
    }

    /**
     * The spread passes each format argument on separately.
     */
    override fun getQuantityString(context: Context, resId: Int, quantity: Int, vararg formatArgs: Any): String {
        return context.resources.getQuantityString(resId, quantity, *formatArgs)
    }
}
