package com.norravia.common.data.openapi

import android.os.Parcelable
import com.norravia.common.data.ad.PhotoSize
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A photo of an ad: its size and its link, in which "{width}" and "{height}" stand for the size
 * the image server is to scale it to.
 */
@Serializable
@Parcelize
data class AdPhoto(
    val width: Int = 0,
    val height: Int = 0,
    @SerialName("link")
    val url: String = "",
) : Parcelable {

    constructor(url: String) : this(0, 0, url)

    /** The link scaled to [width] x [height]. */
    fun scaledUrl(width: Int, height: Int): String =
        url.replace("{width}", width.toString()).replace("{height}", height.toString())

    /** The link scaled to [photoSize]. */
    fun getUrl(photoSize: PhotoSize): String = scaledUrl(photoSize.width, photoSize.height)

    /** The link at the photo's own size, or at a list image's size when that is unknown. */
    fun defaultUrl(): String =
        if (width > 0 && height > 0) scaledUrl(width, height) else scaledUrl(DEFAULT_WIDTH, DEFAULT_HEIGHT)

    private companion object {
        const val DEFAULT_WIDTH = 644
        const val DEFAULT_HEIGHT = 461
    }
}
