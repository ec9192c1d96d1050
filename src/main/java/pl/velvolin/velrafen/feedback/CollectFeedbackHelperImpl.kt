/*
 * Backs the feedback collection screens with navigation, data loading and analytics. Pages open
 * through WebViewLauncher with URLs from string resources, except the help page, whose URL may be
 * fetched remotely on a private IO scope first. Seller profile and ad details are loaded by
 * suspend calls that turn any failure into null. Both tracking methods attach the same ad id,
 * category id and extra data to their event.
 */
package pl.velvolin.velrafen.feedback

import android.content.Context
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.helpurls.HelpUrlRepository
import core.util.ExperimentHelper
import dispatchers.AppCoroutineDispatchers
import analytics.AdAnalytics
import analytics.AnalyticsEvents
import web.WebViewLauncher
import feedback.AdDetails
import collectfeedback.CollectFeedbackHelper
import collectfeedback.SellerInfo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Provider as Provider2
import com.norravia.myads.impl.tracking.setCategoryId
import pl.velvolin.data.net.responses.openapi.UserProfileMapper
import pl.velvolin.logic.connection.services.restapi.UserApi
import pl.velvolin.velrafen.feedback.usecase.FeedbackAdDetailsUseCase
import res.StringRes

class CollectFeedbackHelperImpl(
    private val restApiService: UserApi,
    private val adDetailsUseCase: FeedbackAdDetailsUseCase,
    private val tracker: Tracker2,
    private val helpUrlDataStore: Provider2<HelpUrlRepository>,
    private val dispatchers: AppCoroutineDispatchers
) : CollectFeedbackHelper {
    /**
     * Created lazily on the first openLearnMorePage call and never cancelled here, so a launched
     * fetch is not tied to the lifecycle of the calling screen.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(dispatchers.io) }

    @Inject
    lateinit var experimentHelper: ExperimentHelper
    override fun openContactPage(context: Context) {
        WebViewLauncher.open(
            context,
            context.getString(StringRes.srt_feedback_contact_url)
        )
    }

    /**
     * runCatching catches any exception from the request or the mapping and returns null, so
     * callers cannot tell a missing user from a failed request.
     */
    override suspend fun getSellerProfile(userId: String): SellerInfo? {
        return runCatching {
            UserProfileMapper.toUserProfile(restApiService.getUserProfile(userId).data).let {
                SellerInfo(
                    name = it.name,
                    avatarUrl = it.userPhotoUrl,
                    showPhoto = it.showPhoto
                )
            }
        }.getOrNull()
    }

    override fun trackEvent(
        event: String,
        adId: String?,
        categoryId: String?,
        data: Map<String, Any?>?
    ) {
        // The block fills in the event before it is sent; a null adId, categoryId or data is
        // passed on to the helpers as it is.
        tracker.track(event) {
            AdAnalytics.setAdId(this, adId)
            setCategoryId(categoryId)
            AnalyticsEvents.addData(this, data)
        }
    }

    override fun openLearnMorePage(context: Context) {
        // The click is recorded at once, before the URL lookup starts, so it is counted whether or
        // not a page is then opened.
        tracker.trackClick("help_rating_click")
        scope.launch {
            // The remote help URL is used only when it is set and the experiment is enabled
            val url = helpUrlDataStore.get().fetchHelpUrl()?.url.takeIf {
                // takeIf yields null for a null or empty URL or a disabled experiment, and the
                // elvis then falls back to the URL from the string resource.
                it.isNullOrEmpty().not() && experimentHelper.isEnabled("SRT-1384")
            } ?: context.getString(StringRes.srt_feedback_help_url)
            // This call runs on the IO dispatcher of the scope, not on the main thread.
            WebViewLauncher.open(context, url)
        }
    }

    override suspend fun getAdDetails(adId: String, width: Int, height: Int): AdDetails? {
        var adDetails: AdDetails? = null
        // A width of 300 and a height of 200 become PhotoSize(300, 200). Only a successful result
        // assigns adDetails, so a failure leaves it null and null is returned.
        adDetailsUseCase.execute(FeedbackAdDetailsUseCase.AdDetailsParams(adId, PhotoSize(width, height)))
            .onSuccess { item -> adDetails = item }
        return adDetails
    }

    override fun trackPageView(
        event: String,
        adId: String?,
        categoryId: String?,
        data: Map<String, Any?>?
    ) {
        tracker.trackPage(event) {
            AdAnalytics.setAdId(this, adId)
            setCategoryId(categoryId)
            AnalyticsEvents.addData(this, data)
        }
    }
}
