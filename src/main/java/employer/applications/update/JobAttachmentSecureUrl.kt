/*
 * Pairs an access token with a URL for an attachment.
 */
package employer.applications.update

data class JobAttachmentSecureUrl(
    val token: String,
    val url: String,
)
