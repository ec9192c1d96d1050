package design.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import app.ui.chip.ChipComponent
import app.ui.chip.ChipIcon
import icons.DeliveryIconResources
import icons.navigation.Close

/**
 * Chip list composable.
 *
 * Shows at most three chips unless expanded, followed by a show more/less chip when the list has more than three items.
 *
 * This Composable with optional defaultExpanded value, with onRemoveItem and onShowMoreLess callbacks.
 *
 * @param items List<String> Chip list to show.
 * @param defaultExpanded Optional Boolean, indicating the default expanded state.
 * @param onRemoveItemClickAction (String) -> Unit, callback to remove item from the list.
 * @param onShowMoreLessClickAction (Boolean) -> Unit, callback to show more/less items in the list.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ChipsListExpand(
    items: List<String>,
    defaultExpanded: Boolean = false,
    onRemoveItemClickAction: (String) -> Unit,
    onShowMoreLessClickAction: (Boolean) -> Unit
) {
    // Chips wrap onto new lines, with 6 dp between chips and 4 dp between rows.
    FlowRow(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(space = 6.dp),
        verticalArrangement = Arrangement.spacedBy(space = 4.dp)
    ) {
        // Collapsed, only indices 0 to 2 are drawn; expanded, every item is drawn.
        items.forEachIndexed { index, item ->
            if (index < 3 || defaultExpanded) {
                // Each visible chip reports its own text on click, so duplicate texts report the
                // same value.
                ChipComponent(
                    text = item,
                    selected = true,
                    leadingIcon = null,
                    trailingIcon = {
                        ChipIcon(
                            image = DeliveryIconResources.Close
                        )
                    },
                    onClick = {
                        onRemoveItemClickAction.invoke(item)
                    },
                    enabled = false,
                    modifier = Modifier.padding(all = 2.dp),
                )
            }
        }
        // Three or fewer items never show the toggle chip, so defaultExpanded has no visible
        // effect then.
        if (items.size > 3) {
            val text = if (defaultExpanded) {
                stringResource(
                    StringResources.dlv_show_less,

                    )
            } else {
                // The collapsed label counts the hidden items, e.g. five items give "2" for the
                // template.
                stringResource(
                    StringResources.cp_plus_more_template,
                    (items.size - 3).toString(),
                )
            }
            // The toggle passes the inverted state back; the caller must feed it in as
            // defaultExpanded for the list to change.
            ChipComponent(
                text = text,
                selected = false,
                leadingIcon = null,
                trailingIcon = {
                    ChipIcon(
                        id = if (defaultExpanded) DrawableIds.olx_ic_arrow_up else DrawableIds.olx_ic_arrow_down,
                    )
                },
                onClick = { onShowMoreLessClickAction.invoke(!defaultExpanded) },
                enabled = false,
                modifier = Modifier.padding(all = 2.dp),
            )
        }
    }
}
