/*
 * Shows the finished state of a bulk ad action as a centered, scrollable column with an icon, a
 * title, a message and a primary button that calls onMyAdsNavigation. When the completed state
 * carries errors, a tertiary button is added that passes those errors to onCheckErrorList. The
 * background color, icon, title and message all come from the BulkAdActionCompletedState inside
 * the Completed UI state.
 */
package app.myads.bulkstatus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.heading4
import com.norravia.design.core.compose.typography.toTextStyle
import com.norravia.myads.impl.bulk.actions.status.BulkAdActionCompletedState
import com.norravia.myads.impl.bulk.actions.status.BulkAdActionStatusUiState
import app.drawable.StringResources

@Composable
fun BulkAdActionStatusCompleted(
    state: BulkAdActionStatusUiState.Completed,
    onCheckErrorList: (BulkAdActionCompletedState.Errors) -> Unit,
    onMyAdsNavigation: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Everything below reads from this inner completed state rather than from the Completed
    // wrapper itself.
    val completedState = state.state
    Box(
        modifier = modifier.background(completedState.getBackgroundColor()),
        contentAlignment = Alignment.Center
    ) {
        // The caller's modifier is applied to the Box only, so any size or padding it carries
        // takes effect once.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description makes the icon decorative for accessibility services, so
            // only the title and message are announced.
            Image(
                painter = painterResource(id = completedState.iconRes),
                contentDescription = null,
                modifier = Modifier.size(120.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = completedState.titleRes),
                style = heading4.toTextStyle()
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The message text comes straight from getMessage(), while the title is a resource id
            // resolved with stringResource; it is centered because it may wrap over several lines.
            Text(text = completedState.getMessage(), textAlign = TextAlign.Center)

            Spacer(modifier = Modifier.height(24.dp))
            val myAdsButtonText = stringResource(id = StringResources.bulk_delivery_status_cta)
            OlxButtons.primaryIconButton(
                text = myAdsButtonText,
                variant = ButtonVariant.BIG,
                onClick = onMyAdsNavigation
            )
            // Errors are optional; the error-list button is only shown when present
            completedState.state?.let { errors ->
                Spacer(modifier = Modifier.height(16.dp))
                val text = stringResource(id = errors.textResId)
                // Keying remember on both the callback and the errors keeps one lambda across
                // recompositions, so the button is not handed a new onClick each time; a fresh
                // lambda is built only when either key changes.
                val onClick = remember(onCheckErrorList, errors) {
                    { onCheckErrorList(errors) }
                }
                OlxButtons.tertiaryButton(text = text, variant = ButtonVariant.BIG, onClick = onClick)
            }
        }
    }
}
