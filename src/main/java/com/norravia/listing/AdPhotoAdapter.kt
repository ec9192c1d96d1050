/*
 * Feeds ad photos to a PhotoProvider consumer. Callers assign photos, size follows that list, and
 * loadPhoto crops the view and loads one photo through Coil.
 */
package com.norravia.listing

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.AdPhoto
import media.PhotoProvider

class AdPhotoAdapter : PhotoProvider {

    var photos: List<AdPhoto> = arrayListOf()

    override val size: Int
        get() = photos.size


    override fun loadPhoto(image: ImageView, position: Int, photoSize: PhotoSize) {
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // position must lie in 0 until size, otherwise the list lookup throws.
        val url = photos[position].getUrl(photoSize)
        Coil.imageLoader(image.context).enqueue(
            ImageRequest.Builder(image.context)
                .data(url)
                .target(image)
                .build(),
        )
    }
}
