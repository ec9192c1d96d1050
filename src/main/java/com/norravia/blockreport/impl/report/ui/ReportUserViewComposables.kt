/*
 * Supplies fixed composable lambdas that render the report-user UI with hard-coded sample data:
 * the full reason list, a single reason row, and the close icon. Every callback passed in ignores
 * its event, and none of these lambdas keep state of their own.
 */
package com.norravia.blockreport.impl.report.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravia.blockreport.impl.data.ReportReason
import commonres.R as CommonR

object ReportUserViewComposables {

    /**
     * Builds four sample reasons, and only the last, "other", sets hasDescriptionInput to true.
     * ReportUserView then gets a null reason, so no reason is passed as selected, along with
     * isReportInProgress set to false and empty lambdas for every action.
     */
    val reasonListContent: @Composable () -> Unit = {
        val reasons = listOf(
            ReportReason(
                id = "spam",
                title = "Spam",
                description = "Irrelevant or unwanted messages",
            ),
            ReportReason(
                id = "fraud",
                title = "Fraud",
                description = "I haven’t received my item or payment",
            ),
            ReportReason(
                id = "insult",
                title = "I’m being insulted or threatened",
                description = "I’m receiving offensive, abusive or obscene messages",
            ),
            ReportReason(
                id = "other",
                title = "Other",
                description = "I want to explain my problem in detail",
                hasDescriptionInput = true,
            ),
        )
        ReportUserView(
            reason = null,
            reportReasons = reasons,
            isReportInProgress = false,
            onReasonSelected = {},
            onDescriptionChanged = {},
            reportAction = {},
            closeAction = {},
        )
    }

    /**
     * Renders one reason row, unselected, using the same insult values as the list above.
     */
    val insultReasonContent: @Composable () -> Unit = {
        val reason = ReportReason(
            id = "insult",
            title = "I’m being insulted or threatened",
            description = "I’m receiving offensive, abusive or obscene messages",
        )
        ReportUserReason(
            selected = false,
            reason = reason,
            onReasonSelected = {},
        )
    }

    /**
     * Draws the close icon at 20dp with a null contentDescription, so accessibility services treat
     * it as decorative.
     */
    val closeIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(CommonR.drawable.olx_ic_close_thick),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
    }
}
