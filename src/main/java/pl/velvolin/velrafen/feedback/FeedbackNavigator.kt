/*
 * Opens the feedback screen for a seller. The helper's intent is filled with the seller's name,
 * photo and photo visibility. It also gets tracking info that tags the source as push and carries
 * the session user, the rated seller, the optional ad fields and the feedback id.
 */
package pl.velvolin.velrafen.feedback

import android.content.Context
import com.norravia.velrafen.feedback.FeedbackSource
import com.norravia.velrafen.feedback.FeedbackTrackingInfo
import core.util.UserSession
import feedback.AdDetails
import feedback.FeedbackHelper
import pl.velvolin.data.openapi.UserProfile

class FeedbackNavigator(private val feedbackHelper: FeedbackHelper, private val userSession: UserSession) {
    fun openFeedback(context: Context, userProfile: UserProfile, feedbackId: String, adDetails: AdDetails?) {
        val intent = feedbackHelper.buildIntent(
            context = context,
            sellerName = userProfile.name,
            sellerPhotoUrl = userProfile.userPhotoUrl,
            isSellerPhotoDisplayed = userProfile.showPhoto,
            feedbackTracking = FeedbackTrackingInfo(
                source = FeedbackSource.Push.value,
                userId = userSession.userId,
                feedbackUserId = userProfile.id,
                adUuid = adDetails?.uuid,
                adTitle = adDetails?.title,
                adImageUrl = adDetails?.imageUrl,
                adSectionId = adDetails?.sectionId,
                feedbackUuid = feedbackId
            )
        )
        // The helper may return no intent, and in that case nothing is started.
        intent?.let(context::startActivity)
    }
}
