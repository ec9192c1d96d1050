/*
 * Formats a user's dates for display. The companion delegates to AdUserDateFormatterImpl, so
 * callers can call AdUserDateFormatter.formatDate directly without an instance.
 */
package app.common.util

import android.content.Context
import android.text.SpannedString
import pl.velvolin.app.ad.data.AdUserModel

internal interface AdUserDateFormatter {

    fun formatDate(context: Context, model: AdUserModel): String
    fun formatDateSpanned(
        context: Context,
        model: AdUserModel,
    ): SpannedString

    companion object : AdUserDateFormatter by AdUserDateFormatterImpl
}
