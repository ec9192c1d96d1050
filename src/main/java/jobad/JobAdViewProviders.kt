package jobad

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Slots where callers supply the views for each area of the job ad screen (the external views helper's ad slots,
 * chat input and owner actions bar).
 */
public data class JobAdViewProviders(
    val getAdMiddleView: @Composable (Modifier) -> Unit,
    val getAdBottomView: @Composable (Modifier) -> Unit,
    val getChatInputView: @Composable () -> Unit,
    val getAdOwnerActionsBarView: @Composable () -> Unit
) {

    /**
     * Empty companion, kept so extension members can be attached to JobAdViewProviders.
     */
    public companion object
}
