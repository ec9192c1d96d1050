package com.norravia.delivery.orders.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.SelectableItem
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import delivery.R

/**
 * Modal bottom sheet with a list of supported options and a button to confirm the selection.
 * Confirm button is clickable only when any of supported options is selected.
 *
 * @param options List of supported options, check [BulkOrdersOption] for all supported options.
 * @param selectedOption Currently selected option.
 * @param onOptionClicked Called when user selects one of the options. Selected [BulkOrdersOption] is passed.
 * @param onConfirmSelection Called when user confirms selected option.
 * @param onDismiss Called when the bottom sheet is dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageBulkOrdersOptionsModalBottomSheet(
    options: List<BulkOrdersOption>,
    selectedOption: BulkOrdersOption?,
    onOptionClicked: (BulkOrdersOption) -> Unit,
    onConfirmSelection: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Allowing the partially expanded state lets a tall option list open at half height first, so
    // the user can drag the sheet up to see the rest.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val containerColor = getTokens().background.primary

    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = containerColor,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            // Rows are highlighted by equality with selectedOption. When it is null, no row is
            // highlighted. Clicking a row only reports the option, so the parent must pass a new
            // selectedOption to move the highlight.
            options.forEach { deliveryOption ->
                OptionLabel(
                    text = stringResource(id = deliveryOption.labelResId),
                    selected = deliveryOption == selectedOption,
                    onClick = {
                        onOptionClicked(deliveryOption)
                    }
                )
            }
        }
        // The fixed 88dp box keeps the confirm area the same height, with the button centred in
        // it, whatever the button's own height.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp)
        ) {
            // The button is enabled only when something is selected, so onConfirmSelection is
            // never called without a chosen option.
            tertiaryButton(
                text = stringResource(id = R.string.dlv_dop_manage_bulk_orders_bottom_sheet_button_text),
                enabled = selectedOption != null,
                onClick = onConfirmSelection
            )
        }

    }
}

@Composable
private fun OptionLabel(text: String, selected: Boolean, onClick: () -> Unit) {
    // Tapping does not toggle any local state here. The selected flag always comes from the
    // caller.
    SelectableItem(false, selected, onClick) {
        Text(
            text = text,
            style = bodyTextStyle.copy(color = getTokens().text.primary),
        )
    }
}
