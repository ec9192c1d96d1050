package feedback

/** The ad a feedback is about, as the feedback form shows and tracks it. */
data class AdDetails(
    val uuid: String,
    val title: String?,
    val imageUrl: String?,
    val sectionId: String?,
)
