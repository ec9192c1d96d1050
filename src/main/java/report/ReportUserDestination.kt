package report

import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * Opens the report-user flow for a seller (the rating result screen's "report seller"). No screen
 * in the app answers the action yet.
 */
object ReportUserDestination {

    data class ReportUserArgs(
        val adId: String,
        val sellerId: String,
        val fromSellerReview: Boolean,
        val closeAfterReport: Boolean,
    ) : Serializable

    fun createIntent(context: Context, args: ReportUserArgs): Intent =
        Intent("report.ReportUserDestination.open").setPackage(context.packageName).putExtra("args", args)
}
