/*
 * Lays out item strings as a wrapping row of selected chips and removes an item through the caller
 * when its chip is tapped. While collapsed it shows only the first three chips and adds a toggle
 * chip that expands or collapses the list. The composable keeps no state of its own: the caller
 * owns isExpanded and must pass back the value sent to onShowMoreLessClickAction, or the list
 * never changes.
 */
package candidate.chips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import app.ui.chip.ActionOutlineChip
import app.ui.chip.ChipComponent
import com.norravia.design.components.IconResources
import com.norravia.design.core.compose.getTokens

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipListExpand(
    items: List<String>,
    isExpanded: Boolean = false,
    onRemoveItemClickAction: (String) -> Unit,
    onShowMoreLessClickAction: (Boolean) -> Unit,
) {
    FlowRow(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // While collapsed only the first three items are shown
        items.forEachIndexed { i, item ->
            if (i < 3 || isExpanded) {
                // A tap anywhere on the chip, not only on the close icon, sends the item's text,
                // so the caller cannot tell apart two items with equal strings.
                ChipComponent(
                    text = item,
                    selected = true,
                    onClick = { onRemoveItemClickAction(item) },
                    modifier = Modifier.padding(2.dp),
                    trailingIcon = {
                        Icon(
                            painter = painterResource(IconResources.olx_ic_tooltip_close),
                            contentDescription = null,
                            modifier = Modifier
                                .size(12.dp),
                            tint = getTokens().colors().iconColor()
                        )
                    }
                )
            }
        }
        // With exactly three items nothing is hidden, so no toggle chip is drawn.
        if (items.size > 3) {
            // When collapsed, the label counts the hidden items: for five items the template gets
            // "2".
            val buttonText = if (isExpanded) {
                (stringResource(StringResources.dlv_show_less))
            } else {
                (stringResource(StringResources.cp_plus_more_template, (items.size - 3).toString()))
            }
            // The click sends the opposite of the current state, for example false while expanded,
            // so the caller can store that value as the new isExpanded.
            ActionOutlineChip(
                text = buttonText,
                selected = false,
                onClick = { onShowMoreLessClickAction(!isExpanded) },
                modifier = Modifier.padding(2.dp),
                trailingIcon = {
                    Icon(
                        painter = painterResource(if (isExpanded) DrawableIds.olx_ic_arrow_up else DrawableIds.olx_ic_arrow_down),
                        contentDescription = null,
                        modifier = Modifier
                            .size(12.dp),
                        tint = getTokens().colors().iconColor()
                    )
                }
            )
        }
    }
}
