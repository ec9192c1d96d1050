/*
 * Reads a job ad screen's arguments and flags from a SavedStateHandle, fetches the ad from
 * CurrentAdsController, and maps it to a JobAd once at construction. Most properties are getters
 * that read the handle again on each access, so values written there, such as the tracked flag,
 * are kept across recreation. The JobAd can be replaced later through updateJobAd, and this
 * changes the ownership check, the fallback position and the built tracking params, while ad and
 * adId stay as first loaded.
 */
package jobs.ad.viewmodel

import ads.CurrentAdsController
import admatching.isMatchedCompanionAd
import androidx.lifecycle.SavedStateHandle
import app.ad.mapping.JobAdMapper
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.JobsAdTrackingParams
import com.syletia.jobs.common.jobad.models.JobAd
import core.util.UserSession
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class JobAdViewModel2 @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val currentAdsController: CurrentAdsController,
    private val userSession: UserSession,
    jobAdMapper: JobAdMapper,
) {
    val ad: Ad = currentAdsController.getAd(readAdId())

    val adId: String get() = ad.id

    val adPosition: Int get() = savedStateHandle.get<Int>(POSITION_EXTRA) ?: -1

    val resolvedAdPosition: Int
        get() {
            // A value of -1 means no position argument was passed, and the position is then looked
            // up by the current jobAd id; for example, with no argument and id a1, the
            // controller's position for a1 is returned.
            val nav = adPosition
            return when {
                nav != -1 -> nav
                else -> currentAdsController.getAdPosition(jobAd.id)
            }
        }

    val userId: String get() = userSession.getUserId()

    var jobAd: JobAd = jobAdMapper.map(ad)
        private set

    val trackingParams: JobsAdTrackingParams? get() {
        val params = savedStateHandle.get<JobsAdTrackingParams>(JOB_ADS_TRACKING_PARAMS_EXTRA)
        // Tracking params passed as an argument take priority; otherwise they are built from the
        // current ad, which gives null for a non-matched ad.
        return params ?: buildTrackingParams()
    }

    /**
     * For matched ads, similarAds is the list's toString, e.g. "[a1, b2]", or "null" when
     * there are no current ads.
     */
    fun buildTrackingParams(): JobsAdTrackingParams? {
        return if (jobAd.isMatched) JobsAdTrackingParams(
            similarAds = currentAdsController
                .getAds()
                ?.filter { it.isMatchedCompanionAd }
                ?.map { it.id }
                .toString()
        ) else null
    }

    val isFromListing: Boolean get() = savedStateHandle.get<Boolean>(IS_FROM_LISTING) ?: false

    val isOwnerActionBar: Boolean get() = savedStateHandle.get<Boolean>(IS_OWNER_ACTION_BAR) ?: false

    val isRelatedAd: Boolean get() = savedStateHandle.get<Boolean>(IS_RELATED_AD) ?: false

    val isOwnAd: Boolean get() = isOwnedByCurrentUser

    /**
     * Compares against the current jobAd, so the result follows updateJobAd; isOwnAd returns this
     * same check.
     */
    val isOwnedByCurrentUser: Boolean get() = userId == jobAd.user.id

    val isLoggedIn: Boolean get() = userSession.isLoggedIn()

    fun markAdPageTracked() {
        savedStateHandle[AD_PAGE_WAS_TRACKED] = true
    }

    fun updateJobAd(newJobAd: JobAd) {
        jobAd = newJobAd
    }

    val isAdPageTracked: Boolean get() = savedStateHandle.get<Boolean>(AD_PAGE_WAS_TRACKED) ?: false

    // Reading the deep link action consumes it
    val deepLinkAction: String? get() = savedStateHandle.get<String>(DEEP_LINK_ACTION_EXTRA).also {
        savedStateHandle.remove<String>(DEEP_LINK_ACTION_EXTRA)
    }

    /**
     * Prefers the adId string argument and falls back to the id of an Ad stored under job_ad; it
     * is null when neither is present or when the stored object is not an Ad.
     */
    private fun readAdId(): String? = savedStateHandle.get<String>(AD_ID_EXTRA) ?: (savedStateHandle.get<Any>(JOB_AD_EXTRA) as? Ad)?.id

    @AssistedFactory
    fun interface Factory {
        fun create(savedStateHandle: SavedStateHandle): JobAdViewModel2
    }

    companion object {
        private const val AD_ID_EXTRA = "adId"
        private const val JOB_AD_EXTRA = "job_ad"
        private const val POSITION_EXTRA = "job_ad_position"
        private const val JOB_ADS_TRACKING_PARAMS_EXTRA = "jobsAdTrackingParams"

        private const val IS_FROM_LISTING = "is_from_listing"

        private const val IS_OWNER_ACTION_BAR = "is_owner_action_bar"

        private const val IS_RELATED_AD = "is_related_ad"

        private const val AD_PAGE_WAS_TRACKED = "ad_page_was_tracked"
        private const val DEEP_LINK_ACTION_EXTRA = "deepLinkAction"
    }
}
