package gdpr

import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import gdprui.GdprActions
import postad.R

/**
 * A job ad's GDPR clause on the posting form (written from PostAdFormController's call): the clause
 * text, three lines until tapped, then in a field where it can be edited (each edit goes to the view
 * model), and the "save as default" checkbox. Nothing is drawn when the clause is not visible.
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
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        Text(text = stringResource(R.string.gdpr_clause_title))
        if (expanded) {
            // Expanded, the clause can be edited; an edited clause may be saved as the default.
            TextField(value = text, onValueChange = actions.onTooltipTextChanged)
        }
        Text(
            modifier = Modifier.clickable {
                expanded = !expanded
                actions.onHtmlTextClicked(expanded)
            },
            text = if (expanded) "" else text,
            maxLines = 3,
        )
        if (saveAsDefaultCheckboxVisible) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = saveAsDefaultChecked, onCheckedChange = actions.onCheckboxCheckedChange)
                Text(text = stringResource(R.string.gdpr_save_as_default))
            }
        }
        if (showTooltip) {
            // Tapping the tooltip marks it seen.
            Text(
                modifier = Modifier.clickable { actions.onTooltipVisibilityChanged() },
                text = stringResource(R.string.gdpr_tooltip),
            )
        }
    }
}
