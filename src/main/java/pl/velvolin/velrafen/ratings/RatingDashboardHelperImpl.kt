/*
 * Implements RatingStorage for the ratings screens by opening help pages in a web view, loading
 * buyer profile and ad category data from REST services, and starting the improve-rating screen.
 * The two help-page methods prefer a URL fetched from HelpUrlRepository and fall back to string
 * resources. The two data methods catch any failure and return null. experimentHelper is
 * field-injected, so it must be set before either help-page method runs.
 */
package pl.velvolin.velrafen.ratings

import android.content.Context
import android.content.Intent
import categories.CategoriesProvider
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.helpurls.HelpUrlRepository
import com.norravia.velrafen.ratings.AdDetails
import com.norravia.velrafen.ratings.BuyerProfileInfo
import com.norravia.velrafen.ratings.ImproveRatingActivity
import com.norravia.velrafen.ratings.RatingStorage
import core.util.ExperimentHelper
import web.WebViewLauncher
import javax.inject.Inject
import app.ads.AdStatusChecker
import pl.velvolin.data.net.responses.openapi.UserProfileMapper
import pl.velvolin.logic.connection.services.restapi.UserApi
import ue0.StringRes
import offers.OffersRestService
import talrora.toAdModel

internal class RatingDashboardHelperImpl(
    private val restApiService: UserApi,
    private val tracker: Tracker2,
    private val helpUrlDataStore: HelpUrlRepository,
    private val offersRestService: OffersRestService,
    private val categoriesProvider: CategoriesProvider
) : RatingStorage {

    /**
     * Injected after construction rather than through the constructor; reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var experimentHelper: ExperimentHelper

    override fun init(context: Context) {
        WebViewLauncher.open(context, context.getString(StringRes.rm_old_rating_help_url))
    }

    override suspend fun getBuyerProfile(userId: String): BuyerProfileInfo? {
        // Any error from the request or the mapper becomes null, so callers cannot tell a missing
        // profile from a failed call.
        return runCatching {
            val response = restApiService.getUserProfile(userId)
            val userProfile = UserProfileMapper.toUserProfile(response.data)
            BuyerProfileInfo(
                name = userProfile.name,
                photoUrl = userProfile.userPhotoUrl,
                showPhoto = userProfile.showPhoto
            )
        }.getOrNull()
    }

    override suspend fun openImproveRateHelpPage(context: Context) {
        val helpUrl = helpUrlDataStore.fetchHelpUrl()?.improveUrl
        val helpUrlOld = context.getString(StringRes.srt_rating_improve_url)


        // The fetched improve URL is used only when it is non-empty and the experiment flag is on;
        // a null repository result, an empty URL or a disabled flag all fall back to the string
        // resource.
        WebViewLauncher.open(context, helpUrl.takeIf { !it.isNullOrEmpty() && experimentHelper.isEnabled(
            "SRT-1384"
        ) } ?: helpUrlOld)
    }

    override suspend fun openFAQHelpPage(context: Context) {
        tracker.track("help_rating_click")
        val helpUrl = helpUrlDataStore.fetchHelpUrl()?.feedbackUrl
        val helpUrlOld = context.getString(StringRes.srt_feedback_help_url)


        // Same fallback rule as the improve page, applied after the click has been tracked.
        WebViewLauncher.open(context,helpUrl.takeIf { !it.isNullOrEmpty() && experimentHelper.isEnabled(
            "SRT-1384"
        ) } ?: helpUrlOld)
    }

    override fun clearRatings(context: Context) {
        context.startActivity(Intent(context, ImproveRatingActivity::class.java));
    }

    override suspend fun getAdDetails(adId: String): AdDetails? {
        return runCatching {
            val ad = offersRestService.getAd(adId).toAdModel().ad
            val status = ad?.let { AdStatusChecker.getCategoryName(it) }
            // The two checkNotNull calls turn a missing ad or an unknown category into exceptions,
            // which runCatching converts into a null result.
            val category = checkNotNull(categoriesProvider.getCategory(checkNotNull(status)))
            AdDetails(
                category.name
            )
        }.getOrNull()
    }

    override fun release(context: Context) {
        WebViewLauncher.open(context, context.getString(StringRes.rm_old_rating_shutdown_help_url))
    }
}
