package feedback

import android.content.Context
import android.content.Intent
import com.norravia.velrafen.feedback.FeedbackTrackingInfo

/** Builds the intent of the feedback form about a seller; null when the form can't be opened. */
interface FeedbackHelper {
    fun buildIntent(
        context: Context,
        sellerName: String?,
        sellerPhotoUrl: String?,
        isSellerPhotoDisplayed: Boolean,
        feedbackTracking: FeedbackTrackingInfo,
    ): Intent?
}
