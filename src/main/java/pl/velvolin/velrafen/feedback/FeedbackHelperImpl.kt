package pl.velvolin.velrafen.feedback

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.norravia.velrafen.feedback.FeedbackTrackingInfo
import feedback.FeedbackHelper

/**
 * Opens part 14's feedback form (FeedbackActivity) with the extras its createIntent puts. The form
 * is named by class, as it does not compile yet; while no activity answers, there is no intent.
 */
class FeedbackHelperImpl : FeedbackHelper {
    override fun buildIntent(
        context: Context,
        sellerName: String?,
        sellerPhotoUrl: String?,
        isSellerPhotoDisplayed: Boolean,
        feedbackTracking: FeedbackTrackingInfo,
    ): Intent? = Intent().setClassName(context, "com.norravia.velrafen.feedback.ui.FeedbackActivity")
        .putExtras(
            bundleOf(
                "seller_name" to sellerName,
                "seller_image" to sellerPhotoUrl,
                "show_photo" to isSellerPhotoDisplayed,
                "tracking_info" to feedbackTracking,
            )
        )
        .takeIf { it.resolveActivity(context.packageManager) != null }
}
