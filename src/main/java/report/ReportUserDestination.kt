package report

import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * Opens the report-user flow for a seller (the rating result screen's "report seller").
 */
object ReportUserDestination {

    data class ReportUserArgs(
        val adId: String,
        val sellerId: String,
        val fromSellerReview: Boolean,
        val closeAfterReport: Boolean,
    ) : Serializable

    /** The extras ReportUserActivity reads: the ad, the seller as the user reported, the reporter being the buyer. */
    fun createIntent(context: Context, args: ReportUserArgs): Intent =
        Intent("report.ReportUserDestination.open").setPackage(context.packageName)
            .putExtra("ad_id", args.adId).putExtra("respondent_id", args.sellerId).putExtra("is_buyer", true)
}
