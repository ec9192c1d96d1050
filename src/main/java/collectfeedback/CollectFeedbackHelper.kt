package collectfeedback

import android.content.Context
import feedback.AdDetails

/**
 * What the feedback form (CollectFeedbackViewModel) asks of the app: the seller's and the ad's
 * details, its help and contact pages and its tracking. Written from its implementation,
 * CollectFeedbackHelperImpl, and its caller.
 */
interface CollectFeedbackHelper {
    fun openContactPage(context: Context)

    suspend fun getSellerProfile(userId: String): SellerInfo?

    fun trackEvent(event: String, adId: String?, categoryId: String?, data: Map<String, Any?>?)

    fun openLearnMorePage(context: Context)

    suspend fun getAdDetails(adId: String, width: Int, height: Int): AdDetails?

    fun trackPageView(event: String, adId: String?, categoryId: String?, data: Map<String, Any?>?)
}
