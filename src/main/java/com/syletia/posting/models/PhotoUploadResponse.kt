package com.syletia.posting.models

/**
 * An uploaded photo as the posting form keeps it (written from its users: PostingMapper builds it
 * of the temporary file service's answer, PostAdPhotoSendViewModel and PostAdPhotoFragment read it).
 * [errorMessage] is the server's refusal of the photo; [width] and [height] are what was sent.
 */
class PhotoUploadResponse(
    val url: String? = null,
    val path: String? = null,
    val riakKey: String? = null,
    val slot: String? = null,
    val apolloId: String? = null,
    val apolloName: String? = null,
    val errorMessage: String? = null,
) {
    var width = 0
    var height = 0

    fun isSuccessful() = errorMessage == null
}
