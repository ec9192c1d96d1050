package pl.velvolin.data.ad

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A message shown over an ad instead of its contact bar (the ad is no longer active, removed by a
 * moderator, similar ads are in a category and city), handed to the ad page in its arguments.
 */
@Parcelize
data class AdItemMessage(
    val messageRes: Int,
    val text: String? = null,
    val categoryId: String? = null,
    val locationId: Int? = null,
    /** Read by the ad page, which shows the message only while it is not dismissed (nothing sets it yet). */
    val isDismissed: Boolean = false,
) : Parcelable {
    /** The text shown: the message's own text, else its string resource (null without a context). */
    fun getText(context: Context?): String? = text ?: context?.getString(messageRes)
}
