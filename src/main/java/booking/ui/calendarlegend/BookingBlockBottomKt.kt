/*
 * Builds the bottom bar of the booking block calendar: the legend, a divider, then a row holding a
 * close button and an action button. Each click runs its supplied callback first and then records
 * a tracking event. The action button's enabled flag and its content both depend on uiState. In
 * Loading or BlockActionSuccess the button is disabled and shows a progress indicator. Otherwise
 * it shows a block or unblock label chosen from blockAction and isOwner.
 */
package booking.ui.calendarlegend

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.OlxSecondaryButton
import com.norravia.design.components.OlxTextButton
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.getTokens
import com.syletia.services.booking.adpage.bookingblock.impl.domain.model.BlockAction
import com.syletia.services.booking.adpage.bookingblock.impl.ui.MeldaVelBlockViewModel
import com.syletia.services.booking.adpage.bookingblock.impl.ui.blockbottom.BlockButtonText
import com.syletia.services.booking.adpage.bookingblock.impl.ui.daterangepicker.DateRangePickerBlockTracking
import resources.StringResources

@Composable
internal fun BookingBlockBottom(
    dateRangePickerBlockTracking: DateRangePickerBlockTracking,
    updateBookingBlockButton: () -> Unit,
    closeBookingBlockButton: () -> Unit,
    showSecondaryButton: Boolean,
    uiState: MeldaVelBlockViewModel.UiState,
    blockAction: BlockAction,
    isOwner: Boolean,
) {
    OlxTheme {
        Column {
            BlockLegendBottom(isOwner)
            // BlockLegendBottom already draws its own divider above the legend, so this one
            // separates the legend from the buttons.
            Divider(color = getTokens().lines().divider())
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both buttons use weight(1f), so they split the row width equally after the 8dp
                // gap.
                OlxTextButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(StringResources.close),
                    onClick = {
                        closeBookingBlockButton()
                        dateRangePickerBlockTracking.trackBlockCalendarAppCloseButton()
                    },
                )
                // The button is enabled only when the caller allows it and no action is loading or
                // has just succeeded. For example, showSecondaryButton true with Loading still
                // gives false, so a second tap cannot fire during the request.
                val buttonEnable = showSecondaryButton && uiState != MeldaVelBlockViewModel.UiState.Loading &&
                        uiState != MeldaVelBlockViewModel.UiState.BlockActionSuccess
                // A fixed SMALL height keeps the button the same size when its content switches
                // between the label and the progress indicator.
                OlxSecondaryButton(
                    onClick = {
                        updateBookingBlockButton.invoke()
                        dateRangePickerBlockTracking.trackBlockCalendarButton(blockAction)
                    },
                    modifier = Modifier.weight(1f).height(ButtonVariant.SMALL.height),
                    isEnabled = buttonEnable,
                    content = { OlxSecondaryButtonState(uiState, blockAction, isOwner) },
                )
            }
        }
    }
}

@Composable
private fun OlxSecondaryButtonState(
    uiState: MeldaVelBlockViewModel.UiState,
    blockAction: BlockAction,
    isOwner: Boolean,
) {
    // Both branches emit UI and yield Unit. The indicator replaces the label in exactly the two
    // states that disable the button.
    return when (uiState) {
        is MeldaVelBlockViewModel.UiState.Loading, is MeldaVelBlockViewModel.UiState.BlockActionSuccess -> {
            EllipsisProgressIndicator()
        }

        else -> {
            // maxLines 1 and zero letter spacing keep the label on one line within the half-width
            // button.
            Text(
                stringResource(buttonText(blockAction, isOwner)),
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}

/**
 * Because this is a when expression over the enum, adding a new BlockAction value fails to compile
 * until it is mapped here.
 */
@StringRes
fun buttonText(blockAction: BlockAction, isOwner: Boolean): Int =
    when (blockAction) {
        BlockAction.BLOCK -> BlockButtonText.BLOCK.getTextRes(isOwner)
        BlockAction.UNBLOCK -> BlockButtonText.UNBLOCK.getTextRes(isOwner)
    }
