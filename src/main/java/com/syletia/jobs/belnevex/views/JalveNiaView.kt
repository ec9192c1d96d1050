/*
 * Lays out the filters sheet as a column: a header row, the caller's filter content, then a footer
 * row with clear and apply. It keeps no state of its own; the caller supplies the count and every
 * callback.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R

/**
 * The filters sheet's frame: its title and close, the filters, then "clear" and the apply button
 * with the count of offers the filters find (none shown while the count is unknown).
 */
@Composable
fun JalveNiaView(
    count: Int?,
    onApply: () -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            // weight(1f) lets the title take the spare width, which pushes the close button to the
            // row's end.
            Text(stringResource(R.string.ep_offers_filters), Modifier.weight(1f))
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.ep_offers_filters_close)) }
        }
        content()
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            TextButton(onClick = onClear) { Text(stringResource(R.string.ep_offers_filters_clear)) }
            // Apply runs onApply before onDismiss, so the filters are applied before the sheet
            // closes.
            Button(
                onClick = {
                    onApply()
                    onDismiss()
                },
                modifier = Modifier.weight(1f),
            ) {
                // A null count shows the plain label. A count such as 5 fills the count string's
                // placeholder with 5, and zero is shown as a number.
                Text(if (count == null) stringResource(R.string.ep_offers_filters_show) else stringResource(R.string.ep_offers_filters_show_count, count))
            }
        }
    }
}
