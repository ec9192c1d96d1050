package jobad.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.navigation.IntentFactory
import com.norravia.adreport.AdReportActivity
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.JobsAdTrackingParams
import com.norravia.common.location.map.model.MapObject
import com.norravia.common.util.shareIntent
import pl.norravia.location.map.ui.activity.ObjectAndRouteMapActivity as LocationMapActivity
import com.syletia.jobs.employerprofile.EmployerProfileSearchSource
import jobad.recommendation.JobAdRecommendationActionData as RecommendedAdClick
import candidateprofile.CandidateProfileHelper
import jobdetails.JobAdDetailsHelper

/**
 * A facade for the navigation from the job ad screen.
 */
class JobAdNavigator(
        private val candidateProfileHelper: CandidateProfileHelper,
        private val jobsAdDetailsHelper: JobAdDetailsHelper,
        private val employerProfileHelper: EmployerProfileSearchSource
) {

    /**
     * Opens the Ad report screen with the given [adId]
     */
    fun openAdReport(context: Context, adId: String) {
        AdReportActivity.start(context, adId)
    }

    /**
     * Opens the employer profile screen
     */
    fun openChatScreen(context: Context, employerName: String?, employerId: String?) {
        // Despite the name, this starts the employer profile screen, not a chat.
        context.startActivity(IntentFactory.createEmployerProfileIntent(context, employerUuid = "", employerId = employerId.orEmpty()))
    }

    /**
     * Opens either the employer profile or the ads of the given ad's user.
     */
    fun openContact(ad: Ad, context: Context) {
        // The employer profile is used only for employers when the profile search source reports
        // more results; all other ads go to the user-ads path.
        if (ad.user.isBusiness && employerProfileHelper.hasMoreResults()) {
            // An employer with a null id opens nothing, and there is no fallback to the user-ads
            // path.
            ad.user.id?.let { employerId ->
                openChatScreen(context, ad.user.name, employerId)
            }
        } else {
            openAdContact(
                    context,
                    ad.subDomain.isNullOrEmpty(),
                    ad.user.hasOtherAds,
                    ad.user.name,
                    ad.user.id,
            )
        }
    }

    /**
     * Shows the candidate profile dialog for [ad].externalUrl, if both are available.
     */
    fun showCandidateProfile(ad: Ad, childFragmentManager: FragmentManager): Unit? {
        // Returns null when there is no external URL; otherwise the dialog is shown.
        val externalUrl = ad.externalUrl ?: return null
        return candidateProfileHelper.createApplyOutsideOlxDialog(externalUrl, hasEnhancedDetails = false, author = null)
            .show(childFragmentManager, null)
    }

    fun openLocationMap(context: Context, mapObject: MapObject?) {
        // The map object may be null, and it is put into the extra as is.
        val intent = Intent(context, LocationMapActivity::class.java)
        intent.putExtra("pl.velvolin.activities.location.EXTRA_MAP_OBJECT", mapObject)
        context.startActivity(intent)
    }

    /**
     * Opens a screen that consists of available job applications list for current user.
     */
    fun openApplications(context: Context) {
        candidateProfileHelper.getCandidateProfileTabIntent(context = context, tabName = "APPLICATIONS_TAB")?.apply {
            // NEW_TASK lets this start from a non-activity context, and CLEAR_TOP reuses an
            // existing profile screen instead of stacking another.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(this)
        }
    }

    /**
     * Shows a dialog with the given phone numbers.
     */
    fun showPhoneNumbers(phoneNumbers: List<String>, ad: Ad, params: JobsAdTrackingParams?, checkboxTextId: Int?, phoneButtonLabelResId: Int?, childFragmentManager: FragmentManager) {
        // A null checkbox text id is passed on as 0.
        jobsAdDetailsHelper.showContactDialog(phoneNumbers, ad, checkboxTextId ?: 0, params, phoneButtonLabelResId)
            .show(childFragmentManager, null)
    }

    /**
     * Opens the recommended ad, tracked with [mainJobAdId]
     */
    fun openRecommendedAd(context: Context, mainJobAdId: String, jobAdRecommendationActionData: RecommendedAdClick) {
        // The main ad id is carried in the tracking params so the opened recommendation can be
        // attributed to the ad it came from.
        context.startActivity(IntentFactory.createJobAdDetailsIntent(context,
                adId = jobAdRecommendationActionData.jobAd.id,
                fromAppLinking = false,
                params = JobsAdTrackingParams(
                    similarAds = mainJobAdId,
                    recommendationIds = jobAdRecommendationActionData.recommendationsAdIds)
        ))
    }

    fun shareText(context: Context, subject: String, text: String) {
        context.startActivity(shareIntent(context, text, subject))
    }

    /**
     * Opens the user's ads, as business ads when the ad has a subdomain
     */
    private fun openAdContact(
            context: Context,
            subDomainIsEmpty: Boolean,
            shouldShowProfileAds: Boolean,
            userName: String?,
            userId: String?,
    ) {
        // Business ads take priority whenever a subdomain exists, and showOtherAds is ignored in
        // that case. Without a subdomain and with showOtherAds false, nothing opens.
        when {
            !subDomainIsEmpty -> context.startActivity(
                IntentFactory.createBusinessUserAdsIntent(context, userId.orEmpty(), null)
            )
            shouldShowProfileAds ->
                context.startActivity(IntentFactory.createUserAdsIntent(context, userId.orEmpty(), null))
        }
    }
}
