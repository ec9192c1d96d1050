package pl.velvolin.data.ad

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
    val locationId: String? = null,
) : Parcelable
