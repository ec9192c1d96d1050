/*
 * Turns a Label into display text: literal text is returned as is, while resource and plural
 * labels are looked up through LocalizedResources.
 */
package com.syletia.comms.notificationhub.ui.common

import android.content.Context
import androidx.compose.runtime.Composable
import localization.LocalizedResources

@Composable
internal fun Label.resolve(
    context: Context,
    localizedResources: LocalizedResources
): String {
    return when (val label = this) {
        is Label.Text -> label.text
        is Label.Resource -> localizedResources.getString(context, label.resId)
        is Label.Plural -> localizedResources.getQuantityString(
            context,
            label.resId,
            label.count.toInt(),
            label.count
        )
    }
}
