/*
 * Hosts the user-report screen in Compose, passing the view model's reasons, selected reason and
 * UI state to ReportUserFlow and sending its callbacks back to the activity. Selecting a reason,
 * blocking and submitting a report each send a tracking event before calling the matching
 * view-model method. The activity closes with result code 1 when the blocking state emits true,
 * and shows a snackbar titled from each throwable the view model emits.
 */
package com.norravia.blockreport.impl.report

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.norravia.blockreport.impl.data.ReportReason
import com.norravia.blockreport.impl.putWithDescription
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import com.norravia.design.utils.LifecycleFlowCollector
import ui.error.throwableToOlx
import kotlinx.coroutines.flow.collectLatest
import tracking.TrackingScope

class ReportUserActivity : ReportBaseActivity() {

    companion object

    /**
     * Obtained through viewModels, so it is scoped to this activity and kept across configuration
     * changes.
     */
    private val viewModel by viewModels<ReportUserViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val snackbarState = remember { OlxSnackbarHostState() }
            val context = LocalContext.current
            // A false emission does nothing; only true sets the result and closes the screen.
            LifecycleFlowCollector(viewModel.blockingState) { resultSuccess ->
                if (resultSuccess) {
                    // Result code 1 tells the caller that the user was blocked
                    setResult(1)
                    finish()
                }
            }
            // Keyed on Unit, so collection starts once when this content enters composition.
            // collectLatest cancels a snackbar still suspended in showSnackbar when a newer event
            // arrives.
            LaunchedEffect(Unit) {
                viewModel.events.collectLatest {
                    snackbarState.showSnackbar(
                        context.getString(throwableToOlx(it, context) {}.title)
                    )
                }
            }

            ReportUserFlow(
                reason = viewModel.selectedReason,
                reportReasons = viewModel.reasons,
                reportState = viewModel.uiState,
                snackbarHostState = snackbarState,
                onDescriptionChanged = viewModel::onDetailsUpdated,
                onReasonSelected = ::onReasonSelected,
                blockAction = ::onBlockUserClick,
                reportAction = ::onSubmitReport,
                closeAction = ::finishActivity
            )
        }
    }

    private fun onReasonSelected(it: ReportReason) {
        viewModel.trackEvent(
            name = "user_report_reason_click",
            params = { reasonTrackingParams(it) }
        )
        viewModel.onReasonSelected(it)
    }

    private fun TrackingScope.reasonTrackingParams(reason: ReportReason) {
        touchPoint(reason.id)
    }

    private fun onBlockUserClick() {
        viewModel.trackEvent(
            name = "block_user_click",
            params = { blockUserParams() }
        )
        // This callback finishes without setting a result code; result 1 comes only from the
        // blockingState collector.
        viewModel.blockUser {
            finishAfterBlock()
        }
    }

    private fun TrackingScope.blockUserParams() {
        touchPoint("add_block_user")
    }

    private fun finishAfterBlock() {
        finish()
    }

    private fun onSubmitReport() {
        viewModel.trackEvent(
            name = "user_report_sent",
            params = { reportSentParams() }
        )
        viewModel.reportUser()
    }

    private fun TrackingScope.reportSentParams() {
        // The selected reason can be null, and touchPoint then receives null.
        val reason = viewModel.selectedReason
        touchPoint(reason?.id)
        // Records only whether the details contain non-whitespace text, never the text itself.
        putWithDescription(viewModel.details.isNotBlank())
    }

    private fun finishActivity() {
        finish()
    }
}
