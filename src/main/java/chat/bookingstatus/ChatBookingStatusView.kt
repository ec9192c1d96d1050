/*
 * Renders the booking attached to a conversation, reading all state from
 * ChatBookingStatusViewModel's two flows. It shows a status line, the date range when a start date
 * exists, and accept and decline buttons while the status is REQUESTED. An error line appears
 * while updateFailedFlow is true. The view holds no state of its own: button presses go back to
 * the view model, and new flow values recompose it.
 */
package chat.bookingstatus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fixeads.olxportugal.R
import com.norravia.design.components.OlxPrimaryButton
import com.norravia.design.components.OlxSecondaryButton
import com.norravia.services.chat.impl.ui.ChatBookingStatusViewModel
import com.norravia.services.chat.impl.ui.TalvoDorStatus

/**
 * The booking status under the conversation's ad (written from its caller,
 * ServicesChatBookingStatusHelperImpl): the request's status and dates, and while it waits the
 * owner's accept and decline.
 */
@Composable
internal fun ChatBookingStatusView(viewModel: ChatBookingStatusViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // values freeze while the screen is in the background.
    val booking by viewModel.bookingFlow.collectAsStateWithLifecycle()
    val failed by viewModel.updateFailedFlow.collectAsStateWithLifecycle()
    // While no booking has loaded, the composable returns early and draws nothing, not even the
    // error line.
    val current = booking ?: return
    val status = viewModel.statusOf(current)
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            stringResource(
                when (status) {
                    TalvoDorStatus.REQUESTED -> R.string.chatbook_booking_requested
                    TalvoDorStatus.CONFIRMED -> R.string.chatbook_booking_confirmed
                    TalvoDorStatus.REJECTED -> R.string.chatbook_booking_rejected
                },
            ),
        )
        if (current.startDate.isNotEmpty()) {
            // An empty end date falls back to the start date, so a booking with only a start date
            // shows that date at both ends.
            Text(stringResource(R.string.chatbook_booking_dates, viewModel.display(current.startDate), viewModel.display(current.endDate.ifEmpty { current.startDate })))
        }
        // Accept and decline appear only while the request is pending; CONFIRMED and REJECTED show
        // the status and dates alone.
        if (status == TalvoDorStatus.REQUESTED) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OlxSecondaryButton(onClick = viewModel::decline) { Text(stringResource(R.string.chatbook_booking_decline)) }
                OlxPrimaryButton(stringResource(R.string.chatbook_booking_accept), viewModel::accept)
            }
        }
        // Shown beneath everything else and independent of the status, so it stays visible until
        // the view model clears the flag.
        if (failed) Text(stringResource(R.string.chatbook_booking_update_failed))
    }
}
