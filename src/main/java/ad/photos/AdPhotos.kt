/*
 * Extension functions give an ad's photo URLs at a size: the ad's own photos when present,
 * otherwise the poster's profile photo.
 */
package ad.photos

import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad

/**
 * Throws when no photo exists at all, because first() then meets an empty sequence.
 */
fun Ad.getPhotoUrl(photoSize: PhotoSize): String =
    buildPhotoUrlSequence(photoSize).first()

private fun Ad.buildPhotoUrlSequence(size: PhotoSize): Sequence<String> {
    val photos = photos ?: emptyList()
    val userPhotoUrl = user.photo.orEmpty()
    return when {
        photos.isNotEmpty() -> photos.asSequence().map { it.getUrl(size) }
        userPhotoUrl.isNotEmpty() -> sequenceOf(user.getPhotoUrl(size))
        else -> emptySequence()
    }
}

fun Ad.getPhotoUrlList(photoSize: PhotoSize): List<String> =
    buildPhotoUrlSequence(photoSize).toList()
