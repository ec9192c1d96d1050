package com.norravia.adreport

import android.net.Uri
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The screens of the ad report flow by navigation route. A route's {placeholders} are the keys of
 * the arguments that createArgs gives, filled in by the activity's navigateToRoute.
 */
internal sealed class AdReportDestination(val route: String) {

    data object Abuse : AdReportDestination("ad_report/abuse")

    data object Details : AdReportDestination("ad_report/details/{adId}/{reasonPath}?userInput={userInput}") {
        /** The user's text is URL-encoded once more, as the data collection screen decodes it. */
        fun createArgs(adId: String, reasonPath: String, userInput: String?): Map<String, Any?> = mapOf(
            "{adId}" to Uri.encode(adId),
            "{reasonPath}" to Uri.encode(reasonPath),
            "{userInput}" to Uri.encode(URLEncoder.encode(userInput.orEmpty(), StandardCharsets.UTF_8.name())),
        )
    }

    data object ThankYou : AdReportDestination("ad_report/thank_you")

    data object Email : AdReportDestination("ad_report/email/{email}") {
        fun createArgs(email: String): Map<String, Any?> = mapOf("{email}" to Uri.encode(email))
    }

    companion object {
        private val all by lazy { listOf(Abuse, Details, ThankYou, Email) }

        fun fromRoute(route: String): AdReportDestination = all.first { it.route == route }
    }
}
