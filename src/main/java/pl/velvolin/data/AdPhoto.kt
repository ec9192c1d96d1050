package pl.velvolin.data

/** A photo of the ad being edited, as the posting form downloads it again (written from PostAdPhotoSendViewModel's reads). */
class AdPhoto(
    val id: String,
    val url: String? = null,
    val rotation: String? = null,
    val privacyZone: String? = null,
    val width: String? = null,
    val height: String? = null,
    val apolloId: String? = null,
)
