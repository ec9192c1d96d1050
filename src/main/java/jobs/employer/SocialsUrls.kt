/*
 * Holds an employer's social media links, each optional on its own.
 */
package jobs.employer

data class SocialsUrls(
    val facebookUrl: String?,
    val instagramUrl: String?,
    val twitterUrl: String?,
    val linkedInUrl: String?,
    val youtubeUrl: String?,
)
