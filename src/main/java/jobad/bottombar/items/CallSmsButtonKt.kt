/*
 * Draws the call/SMS button with a fixed label and forwards clicks to onCallSmsAction. While
 * phonesUiState is loading, the label is blanked and a centred progress indicator is drawn over
 * it.
 */
package jobad.bottombar.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.secondaryButtonWithLeadingContent
import app.jobad.state.JobAdActionsState
import resources.StringResources

@Composable
internal fun CallSmsButton(
    modifier: Modifier = Modifier,
    jobAdActionsState: JobAdActionsState,
    onCallSmsAction: () -> Unit
) {
    // The text is empty while loading so the overlaid indicator stands alone. Otherwise the
    // ad_button_call_sms_text string is shown.
    val callSmsContent =
        if (jobAdActionsState.phonesUiState.isLoading()) {
            ""
        } else {
            stringResource(StringResources.ad_button_call_sms_text)
        }
    Box(
        modifier = modifier,
    ) {
        // The button is enabled only when phonesUiState is not loading and isOwnAd is false;
        // either condition alone disables it.
        secondaryButtonWithLeadingContent(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    horizontal = 2.dp
                ),
            text = callSmsContent,
            enabled = !jobAdActionsState.phonesUiState.isLoading() &&  !jobAdActionsState.isOwnAd,
            onClick = onCallSmsAction
        )
        // This uses the same condition as the blank label, so the indicator appears exactly when
        // the text is gone.
        if (jobAdActionsState.phonesUiState.isLoading()) {
            EllipsisProgressIndicator(
                modifier = Modifier.align(
                    Alignment.Center
                )
            )
        }
    }
}
