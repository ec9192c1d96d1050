package gdpr

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import gdprui.GdprActions
import jobs.employerprofile.ui.GdprClauseInputView

/**
 * A job ad's GDPR clause on the posting form (PostAdFormController's call), drawn by
 * GdprClauseInputView: the clause field (one line until focused, then six), its tooltip and the
 * "save as default" checkbox; the form's container keeps its touches off the field while pressed.
 * Nothing is drawn when the clause is not visible.
 */
@Composable
fun GdprClauseView(
    text: String,
    saveAsDefaultChecked: Boolean,
    isVisible: Boolean,
    showTooltip: Boolean,
    modifier: Modifier,
    container: ViewGroup?,
    saveAsDefaultCheckboxVisible: Boolean,
    actions: GdprActions,
) {
    if (!isVisible) return
    GdprClauseInputView(
        gdprClause = text,
        isExpanded = showTooltip,
        hasTrailingIcon = true,
        isSaveAsDefaultEnabled = saveAsDefaultCheckboxVisible,
        modifier = modifier,
        parentView = container,
        isSaveAsDefaultChecked = saveAsDefaultChecked,
        gdprClauseActions = actions,
    )
}
