/*
 * Shows a card with a checkbox beside a label and a subtitle. The checked flag lives in local
 * saveable state and always starts unchecked, because the caller supplies no initial value. The
 * checkbox and the label text both change that flag. Each change writes the new value to state
 * first and then reports it to onCpSaveAction.
 */
package applyform.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import applyform.R
import com.norravia.design.components.OlxCheckbox
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * onCpSaveAction receives the checked value after every change, whether it came from the checkbox
 * or from a tap on the label.
 */
@Composable
fun SaveCpCard(
    onCpSaveAction: (Boolean) -> Unit,
) {
    // Starts as false and survives recreation through rememberSaveable. It is never resynced from
    // the caller, so the card's state is the single source here.
    val checked = rememberSaveable { mutableStateOf(false) }
    // Only the bottom corners are rounded, so the top edge stays square.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            bottomEnd = 4.dp,
            bottomStart = 4.dp,
        ),
        backgroundColor = getTokens().background().cardColor(),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The checkbox hands over its new value directly, and that value is stored before it
            // is reported.
            OlxCheckbox(
                checked = checked.value,
                onCheckedChange = {
                    checked.value = it
                    onCpSaveAction(it)
                },
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp,
                        top = 2.dp,
                    ),
            ) {
                // Tapping the label negates the current value and reports the value just written.
                // For example, if the box is unchecked, a tap sets it to true and calls
                // onCpSaveAction(true).
                Text(
                    text = stringResource(R.string.cp_af_save_candidate_profile),
                    modifier = Modifier.clickable(
                        onClick = {
                            checked.value = !checked.value
                            onCpSaveAction(checked.value)
                        }
                    ),
                    style = TypographyStyles.emphasized(OlxTypography.labelStyle()),
                )
                // The subtitle has no click handler, so tapping it leaves the checkbox unchanged.
                Text(
                    text = stringResource(R.string.cp_af_save_candidate_profile_subtitle),
                    modifier = Modifier.padding(top = 8.dp),
                    style = OlxTypography.subtitleStyle(),
                )
            }
        }
    }
}
