package ad.photos

import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.AdPhoto
import com.norravia.common.data.openapi.User

/** The user's photo link scaled to [photoSize], the way an ad photo's link is. */
fun User.getPhotoUrl(photoSize: PhotoSize): String = AdPhoto(photo.orEmpty()).getUrl(photoSize)
