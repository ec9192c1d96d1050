/*
 * Gives the app's FeedbackHelper by handing the form's launch straight to FeedbackActivity, so
 * callers get the intent it builds with no extra state or steps.
 */
package pl.velvolin.velrafen.feedback

import android.content.Context
import android.content.Intent
import com.norravia.velrafen.feedback.FeedbackTrackingInfo
import com.norravia.velrafen.feedback.ui.FeedbackActivity
import feedback.FeedbackHelper

/** Opens the transaction feedback form through its own FeedbackActivity.createIntent. */
class FeedbackHelperImpl : FeedbackHelper {
    /**
     * All five arguments pass through unchanged, and a null from createIntent reaches the caller
     * as it is.
     */
    override fun buildIntent(
        context: Context,
        sellerName: String?,
        sellerPhotoUrl: String?,
        isSellerPhotoDisplayed: Boolean,
        feedbackTracking: FeedbackTrackingInfo,
    ): Intent? = FeedbackActivity.createIntent(context, sellerName, sellerPhotoUrl, isSellerPhotoDisplayed, feedbackTracking)
}
