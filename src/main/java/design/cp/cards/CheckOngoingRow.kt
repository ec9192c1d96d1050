/*
 * Draws a checkbox followed by a clickable label, and both report toggles through the one
 * onOngoingChange callback. The caller owns the checked state: the row only shows the value it is
 * given and changes only when the caller passes a new one.
 */
package design.cp.cards

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxCheckbox
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun CpOngoingRow(
    @StringRes labelRes: Int,
    checked: Boolean,
    onOngoingChange: (Boolean) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        OlxCheckbox(
            checked = checked,
            onCheckedChange = { onOngoingChange(it) },
        )
        Text(
            modifier =
                Modifier
                    .padding(start = 8.dp)
                    // Tapping the label toggles the checkbox as well
                    .clickable {
                        // Sends the opposite of the current checked value, so false becomes true.
                        // If the caller does not update checked, repeated taps on the label keep
                        // sending the same value.
                        onOngoingChange(!checked)
                    },
            text = stringResource(id = labelRes),
            style = OlxTypography.b1(),
        )
    }
}
