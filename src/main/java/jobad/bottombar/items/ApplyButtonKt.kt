/*
 * Draws the bottom-bar apply button from JobAdActionsState and passes clicks unchanged to
 * onApplyAction. The label depends on isExternalApplyOffer. While applyFormUiState is loading, the
 * label is replaced by a centred progress indicator.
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
import com.norravia.design.components.primaryIconButton
import app.jobad.state.JobAdActionsState
import resources.StringResources

@Composable
internal fun ApplyButton(
    modifier: Modifier = Modifier,
    jobAdActionsState: JobAdActionsState,
    onApplyAction: () -> Unit
) {
    // While loading, the label is emptied so only the indicator shows on top of the button. The
    // string lookup runs only in the non-loading branch.
    val applyContent =
        if (jobAdActionsState.applyFormUiState.isLoading()) {
            ""
        } else {

            // When isExternalApplyOffer is true the label is the apply string; otherwise it is
            // cp_apply.
            val applyText =  if ((jobAdActionsState.isExternalApplyOffer)) {
                StringResources.apply
            } else {
                StringResources.cp_apply
            }

            stringResource(applyText)

        }
    Box(
        modifier = modifier,
    ) {
        // The button is disabled while applyFormUiState loads or when isOwnAd is true. So with
        // isOwnAd true and nothing loading, the label shows but taps do nothing.
        primaryIconButton(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    horizontal = 2.dp
                ),
            text = applyContent,
            enabled = !jobAdActionsState.applyFormUiState.isLoading() && !jobAdActionsState.isOwnAd,
            onClick = onApplyAction,
        )
        // This comes after the button in the Box, so it is drawn above it, centred.
        if (jobAdActionsState.applyFormUiState.isLoading()) {
            EllipsisProgressIndicator(
                modifier = Modifier.align(
                    Alignment.Center
                )
            )
        }
    }
}
