package gi

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the report-user screen (ReportUserActivity) for the other party of a conversation (written
 * from its caller, BlockReportConversationActionsProviderImpl). The result is true when the user
 * was blocked from that screen, which ends with result code 1.
 */
object ReportUserDestination : ActivityResultContract<ReportUserDestination.ReportUserArgs, Boolean>() {

    data class ReportUserArgs(
        val adId: String,
        val conversationId: String,
        val respondentId: String,
        val withDescription: Boolean,
        val blocked: Boolean,
        val isBuyer: Boolean,
    )

    /** The extras that ReportUserViewModel reads. */
    override fun createIntent(context: Context, input: ReportUserArgs): Intent =
        Intent("report.ReportUserDestination.open").setPackage(context.packageName)
            .putExtra("ad_id", input.adId)
            .putExtra("conversation_id", input.conversationId)
            .putExtra("respondent_id", input.respondentId)
            .putExtra("is_user_blocked", input.blocked)
            .putExtra("is_buyer", input.isBuyer)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_FIRST_USER
}
