/*
 * Places the call/SMS and apply buttons side by side, each only when its availability flag in
 * JobAdActionsState is true. Each button gets its own callback.
 */
package jobad.bottombar.items

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.jobad.state.JobAdActionsState

@Composable
internal fun CallSmsApplyButtonsRow(
    jobAdActionsState: JobAdActionsState,
    onCallSmsAction: () -> Unit,
    onApplyAction: () -> Unit
) {
    Row(
        modifier = Modifier,
    ) {

        // Both buttons use weight 1f, so two buttons split the width equally and a lone button
        // takes all of it. With neither flag set, the row is empty.
        if (jobAdActionsState.isPhoneSmsAvailable) {
            CallSmsButton(
                Modifier
                    .weight(1f),
                jobAdActionsState, onCallSmsAction
            )
        }
        if (jobAdActionsState.isApplyAvailable) {
            ApplyButton(
                Modifier
                    .weight(1f),
                jobAdActionsState,
                onApplyAction
            )
        }
    }
}
