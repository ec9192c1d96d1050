/*
 * Lays out the screening questions' two actions side by side in one padded row. Skip always
 * answers onBack; send stays disabled until the caller passes isApplyAvailable as true. The caller
 * owns the rule for when answers may go out and recomposes the bar with the new flag.
 */
package app.applyform.bottombar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.fixeads.olxportugal.R

/** The screening questions' bottom bar: skip the questions, or send the answers once allowed. */
@Composable
fun bottomBar(isApplyAvailable: Boolean, onBack: () -> Unit, onSubmit: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both buttons take weight(1f), so they split the row's width evenly after the 8dp gap.
        secondaryButtonWithLeadingContent(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.jobs_aq_skip),
            onClick = onBack,
        )
        // Only this button depends on isApplyAvailable; skip is clickable in every state.
        primaryIconButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.send),
            enabled = isApplyAvailable,
            onClick = onSubmit,
        )
    }
}
