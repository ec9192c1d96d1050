package tg0

/** What DeletePhotoDialogFragmentStyled sends to remove an uploaded photo (written from its call and reads). */
data class RemovePhotoRequest(val serverSlot: String, val riakId: String?, val adId: String?, val apolloId: String)
