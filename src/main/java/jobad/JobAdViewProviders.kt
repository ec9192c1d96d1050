package jobad

import androidx.compose.runtime.Composable

/**
 * Slots where callers supply the views for each area of the job ad screen; the screen calls them
 * with its view model and widgets.
 */
public data class JobAdViewProviders(
    val getAdMiddleView: (JobAdViewModel,
                          JobAdWidgetProxy,
                          @Composable (subtitle: String?, title: String) -> Unit
                           ) -> Unit,
    val getAdBottomView: (JobAdViewModel, List<JobAdWidgetProxy>, JobAdActions) -> Unit,
    val getChatInputView: (JobAdViewModel, () -> Unit) -> Unit,
    val getAdOwnerActionsBarView: (JobAdViewModel, JobAdActions) -> Unit
) {

    /**
     * Empty companion, kept so extension members can be attached to JobAdViewProviders.
     */
    public companion object
}
