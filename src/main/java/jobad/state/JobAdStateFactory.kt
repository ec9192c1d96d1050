/*
 * Combines separately loaded job ad pieces into one JobAdDetails. The optional parts pass through
 * unchanged, and two flags are derived. Ownership comes from comparing the ad owner id with the
 * session user id.
 */
package jobad.state

import com.syletia.jobs.ad.impl.jobad.domain.addetails.model.JobAdAppliesCount
import core.util.UserSession
import jobad.model2.AdViewsCount
import jobad.model2.JobAdDetails
import jobad.model2.JobAdEmployerDetails
import jobad.model2.JobAdFormattedUserProfile
import jobad.model2.JobAdLastApplication

internal class JobAdStateFactory(
    private val userSession: UserSession,
) {

    /**
     * A null applies count gives isMaxAppliesReached false, because the safe call yields null and
     * null == true is false.
     */
    fun createState(
        adOwnerUserId: String,
        jobAdLastApplication: JobAdLastApplication?,
        adViewsCount: AdViewsCount?,
        formattedUserProfile: JobAdFormattedUserProfile?,
        jobAdAppliesCount: JobAdAppliesCount?,
        jobAdEmployerDetails: JobAdEmployerDetails?,
    ): JobAdDetails = JobAdDetails(
        jobAdLastApplication = jobAdLastApplication,
        adViewsCount = adViewsCount,
        formattedUserProfile = formattedUserProfile,
        isOwner = adOwnerUserId == userSession.userId,
        isMaxAppliesReached = jobAdAppliesCount?.isMaxAppliesReached == true,
        jobAdEmployerDetails = jobAdEmployerDetails,
    )
}
