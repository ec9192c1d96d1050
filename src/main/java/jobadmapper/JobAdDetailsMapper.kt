package jobadmapper

import core.util.UserSession
import jobad.model2.AdViewsCount
import jobad.model2.JobAdDetails
import jobad.model2.JobAdEmployerDetails
import jobad.model2.JobAdFormattedUserProfile
import jobad.model2.JobAdLastApplication

/**
 * Puts a job ad's separately fetched details together (written from its caller, GetJobAdDetailsUseCase;
 * JobAdDetails' two flags are derived here: the ad is the signed-in user's own when its user id is theirs, and it
 * has fewer than five applies when the fetched count is below five).
 */
class JobAdDetailsMapper(
    private val userSession: UserSession,
) {
    fun map(
        userId: String,
        lastApplication: JobAdLastApplication?,
        viewsCount: AdViewsCount?,
        userProfile: JobAdFormattedUserProfile?,
        appliesCount: Int?,
        employerDetails: JobAdEmployerDetails?,
    ): JobAdDetails = JobAdDetails(
        lastApplication = lastApplication,
        adViewsCount = viewsCount,
        userProfile = userProfile,
        isOwnAd = userSession.isLoggedIn() && userSession.getUserId() == userId,
        isLessThanFiveAppliesCount = appliesCount != null && appliesCount < 5,
        jobAdEmployerDetails = employerDetails,
    )
}
