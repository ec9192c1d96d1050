/*
 * Shows a full-width bordered card with a title from a string resource on the left and a switch on
 * the right. The caller owns the switch state, passing it in as isChecked and receiving each
 * toggle through onCheckAction.
 */
package applyform.sections

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.norravia.design.components.OlxSwitch
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * The modifier parameter, which defaults to 16dp padding, goes to the inner Row rather than the
 * Card, so it sets the content inset; passing a plain Modifier removes that padding.
 */
@Composable
fun AttachSwitchCard(
    modifier: Modifier = Modifier.padding(16.dp),
    titleRes: Int,
    isChecked: Boolean,
    onCheckAction: (Boolean) -> Unit
) {
    // The 56 by 72 dp minimum keeps the card tall even for a one-line title, and the 2dp bottom
    // padding sits outside the card's background.
    Card(
        modifier = Modifier
            .defaultMinSize(minWidth = 56.dp, minHeight = 72.dp)
            .fillMaxWidth()
            .padding(bottom = 2.dp),
        shape = RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp),
        backgroundColor = olxColors().background.card,
        border = BorderStroke(1.dp, olxColors().border.card),
        elevation = 0.dp
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width the switch does not need, which pushes the
            // switch to the end edge.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.weight(1f),
                style = TypographyStyles.emphasized(OlxTypography.body)
            )
            // The new value goes straight to onCheckAction; the checked state passed here comes
            // only from isChecked, so the caller must store the value and pass it back.
            OlxSwitch(checked = isChecked, onCheckedChange = { onCheckAction(it) })
        }
    }
}
