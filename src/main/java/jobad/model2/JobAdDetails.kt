/*
 * Groups one job ad's last application, view count, profile, employer details and two flags.
 */
package jobad.model2

data class JobAdDetails(
    val lastApplication: JobAdLastApplication?,
    val adViewsCount: AdViewsCount?,
    val userProfile: JobAdFormattedUserProfile?,
    val isOwnAd: Boolean,
    val isLessThanFiveAppliesCount: Boolean,
    val jobAdEmployerDetails: JobAdEmployerDetails?,
)
