package com.syletia.comms.notificationhub.ui.list

import android.content.Context
import localization.LocalizedResources

/**
 * LocalizedResources for the hub's previews: the strings in the device's language, straight from
 * the context's resources.
 */
internal class MockLocalizedResources : LocalizedResources {
    override fun getString(context: Context, resId: Int): String = context.getString(resId)

    override fun getQuantityString(context: Context, resId: Int, quantity: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(resId, quantity, *formatArgs)
}
