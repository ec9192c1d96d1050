package collectfeedback

/** A seller as the feedback form shows them: name and photo. Written from CollectFeedbackHelperImpl. */
data class SellerInfo(
    val name: String?,
    val avatarUrl: String?,
    val showPhoto: Boolean,
)
