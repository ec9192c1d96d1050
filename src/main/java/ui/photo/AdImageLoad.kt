/*
 * Loads ad photos into image views with Coil; every path ends in loadPhoto, which requests the
 * small-scale URL for this view's context and enqueues it asynchronously.
 */
package ui.photo

import android.widget.ImageView
import coil.request.ImageRequest
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdPhoto
import com.norravia.ui.view.OlxRoundedCornerImageView

fun ImageView.loadPhotoUrl(url: String?): Unit? =
    url?.let { loadPhoto(AdPhoto(it)) }

/**
 * Yields null if the ad or its photos are null; an empty list loads nothing.
 */
fun OlxRoundedCornerImageView.loadFirstAdPhoto(ad: Ad?): Unit? =
    ad?.photos?.let { photos ->
        if (photos.isNotEmpty()) {
            val firstPhoto = photos[0]
            loadPhoto(firstPhoto)
        }
    }

fun ImageView.loadPhoto(photo: AdPhoto) {
    val listPhoto =
        photo.getUrl(PhotoSize.create(context, PhotoSize.Scale.SMALL))
    coil.Coil.imageLoader(this.context).enqueue(
        ImageRequest.Builder(this.context).data(listPhoto).target(this).build()
    )
}
