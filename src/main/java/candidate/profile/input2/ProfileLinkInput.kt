package candidate.profile.input2

/** A file (CV or attachment) linked to the candidate profile (written from ProfileLinkAdapter and its callers). */
data class ProfileLinkInput(
    val id: String,
    val name: String,
    val url: String,
)
