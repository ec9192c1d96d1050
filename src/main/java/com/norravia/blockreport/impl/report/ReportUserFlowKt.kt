/*
 * Shows the report-user dialog by picking a panel from the view model's UiState: a spinner, an
 * already-reported notice, the reason form, a block confirmation or a final report confirmation.
 * Each panel sits in its own AnimatedVisibility keyed to one UiState subclass, so a state change
 * fades the old panel out while the new one slides in. The panels are stacked in one Box and can
 * overlap during transitions. Nothing is stored here; every user action goes straight to the
 * passed callbacks.
 */
package com.norravia.blockreport.impl.report

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.blockreport.impl.data.ReportReason
import com.norravia.blockreport.impl.report.ui.AlreadyReportedView
import com.norravia.blockreport.impl.report.ui.ReportUserBlockConfirmationView
import com.norravia.blockreport.impl.report.ui.ReportUserConfirmationView
import com.norravia.blockreport.impl.report.ui.ReportUserView
import com.norravia.design.components.snackbar.OlxSnackbarHost
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import com.norravia.design.core.compose.OlxThemeAuto

@Composable
internal fun ReportUserFlow(
    reason: ReportReason?,
    reportReasons: List<ReportReason>,
    reportState: ReportUserViewModel.UiState,
    snackbarHostState: OlxSnackbarHostState,
    onDescriptionChanged: (String) -> Unit,
    onReasonSelected: (ReportReason) -> Unit,
    blockAction: () -> Unit,
    reportAction: () -> Unit,
    closeAction: () -> Unit
) {
    OlxThemeAuto {
        Box {
            // The Loading state only shows a spinner, padded by 56dp, and fades in and out rather
            // than sliding.
            androidx.compose.animation.AnimatedVisibility(
                visible = reportState is ReportUserViewModel.UiState.Loading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Column(modifier = Modifier.padding(56.dp)) {
                    CircularProgressIndicator()
                }
            }

            // An initialOffsetX of { it } starts the panel one full width to the right, so with a
            // 360px width it slides in from x=360 to 0.
            androidx.compose.animation.AnimatedVisibility(
                visible = (reportState is ReportUserViewModel.UiState.AlreadyReported),
                enter = slideInHorizontally(
                    initialOffsetX = { it }
                ),
                exit = fadeOut()
            ) {
                AlreadyReportedView(closeAction)
            }
            androidx.compose.animation.AnimatedVisibility(
                visible = (reportState is ReportUserViewModel.UiState.ReportInProgress),
                enter = slideInHorizontally(
                    initialOffsetX = { it }
                ),
                exit = fadeOut()
            ) {
                // The safe cast gives the inProgress flag, or null once the state is no longer
                // ReportInProgress. That happens while the panel is still composed during its
                // fade-out, and the form must accept it.
                ReportUserView(
                    reason = reason,
                    reportReasons = reportReasons,
                    isReportInProgress = (reportState as? ReportUserViewModel.UiState.ReportInProgress)?.inProgress,
                    onReasonSelected = onReasonSelected,
                    onDescriptionChanged = onDescriptionChanged,
                    reportAction = reportAction,
                    closeAction = closeAction
                )
            }

            androidx.compose.animation.AnimatedVisibility(
                visible = (reportState is ReportUserViewModel.UiState.BlockInProgress),
                enter = slideInHorizontally(
                    initialOffsetX = { it }
                ),
                exit = fadeOut()
            ) {
                // isBlocked is the inverse of inProgress, so inProgress=true gives false. If the
                // cast yields null, for example during the exit fade, it falls back to false and
                // isBlocked becomes true.
                ReportUserBlockConfirmationView(
                    blockAction = blockAction,
                    closeAction = closeAction,
                    isBlocked = !((reportState as? ReportUserViewModel.UiState.BlockInProgress)?.inProgress ?: false)
                )
            }

            androidx.compose.animation.AnimatedVisibility(
                visible = reportState is ReportUserViewModel.UiState.ReportConfirm,
                enter = slideInHorizontally(
                    initialOffsetX = { it }
                ),
                exit = fadeOut()
            ) {
                // The final confirmation gets only the close callback, so the flow can only be
                // dismissed from here.
                ReportUserConfirmationView(
                    closeAction = closeAction
                )
            }
            // The snackbar host is declared last so it draws above whichever panel is showing.
            // BoxScope's align pins it to the bottom center.
            OlxSnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
        }
    }
}
