/*
 * Gathers the job ad screen's arguments into one object, read once from the view model's
 * SavedStateHandle by the nested Factory. Factory.create maps the passed Ad, or an Ad holding only
 * the id, to the JobAd that callers may later replace, and turns absent boolean flags into false.
 * The ad-page-tracked flag is not a constructor value: it lives in the same SavedStateHandle, so
 * after markAdPageTracked runs, isAdPageTracked reads true for as long as that saved state is
 * kept, even on a new instance built from it.
 */
package jobadparameters

import androidx.lifecycle.SavedStateHandle
import app.ad.mapping.JobAdMapper
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.JobsAdTrackingParams
import com.syletia.jobs.common.jobad.models.JobAd
import core.util.UserSession

/**
 * The job ad screen's arguments (written from its callers: JobAdViewModel, JobAdExternalViewsHelper), read from the
 * fragment's arguments ([ARG_AD] ... as JobAdFragment.newFragment / newFragmentForAdId put them) through the view model's
 * saved state. [jobAd] is replaced by the refreshed ad once the screen's data is loaded.
 */
class JobAdScreenParameters(
    private val savedStateHandle: SavedStateHandle,
    var jobAd: JobAd,
    val adId: String,
    val resolvedAdPosition: Int?,
    val isRelatedAd: Boolean,
    val isFromListing: Boolean,
    val isLoggedIn: Boolean,
    val trackingParams: JobsAdTrackingParams?,
    val deepLinkAction: String?,
) {
    /**
     * False when the key was never written.
     */
    val isAdPageTracked: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_AD_PAGE_TRACKED) ?: false

    fun markAdPageTracked() {
        savedStateHandle[KEY_AD_PAGE_TRACKED] = true
    }

    internal class Factory(
        private val jobAdMapper: JobAdMapper,
        private val userSession: UserSession,
    ) {
        fun create(savedStateHandle: SavedStateHandle): JobAdScreenParameters {
            // A missing id becomes an empty string rather than null, so adId is never null.
            val adId = savedStateHandle.get<String>(ARG_AD_ID).orEmpty()
            // When only an id was passed, the ad is built from that id alone and mapped like a
            // full one.
            val ad = savedStateHandle.get<Ad>(ARG_AD) ?: Ad(id = adId)
            return JobAdScreenParameters(
                savedStateHandle = savedStateHandle,
                jobAd = jobAdMapper.map(ad),
                adId = adId,
                resolvedAdPosition = savedStateHandle.get<Int>(ARG_POSITION),
                isRelatedAd = savedStateHandle.get<Boolean>(ARG_IS_RELATED_AD) ?: false,
                isFromListing = savedStateHandle.get<Boolean>(ARG_IS_FROM_LISTING) ?: false,
                isLoggedIn = userSession.isLoggedIn,
                trackingParams = savedStateHandle.get<JobsAdTrackingParams>(ARG_TRACKING_PARAMS),
                deepLinkAction = savedStateHandle.get<String>(ARG_DEEP_LINK_ACTION),
            )
        }
    }

    companion object {
        const val ARG_AD = "ad"
        const val ARG_AD_ID = "ad_id"
        const val ARG_POSITION = "position"
        const val ARG_IS_RELATED_AD = "is_related_ad"
        const val ARG_IS_FROM_LISTING = "is_from_listing"
        const val ARG_IS_MY_OWN = "is_my_own"
        const val ARG_IS_PREVIEW = "is_preview"
        const val ARG_TRACKING_PARAMS = "tracking_params"
        const val ARG_DEEP_LINK_ACTION = "deep_link_action"
        /**
         * Private because only markAdPageTracked and isAdPageTracked use this key; it sits beside
         * the argument keys in the same saved state.
         */
        private const val KEY_AD_PAGE_TRACKED = "ad_page_tracked"
    }
}
