/*
 * Renders a wrapping row of selected chips, one per string, each with a trailing close icon, and
 * adds a toggle chip when there are more than three strings. Expansion state is not stored here.
 * The caller passes isExpanded and receives the requested new state through
 * onShowMoreLessClickAction, so the list changes only after the caller recomposes with the new
 * value. Clicking anywhere on an item chip reports that item's string to onRemoveItemClickAction,
 * and the caller does the removal.
 */
package jobs.design.cp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import app.ui.chip.ActionOutlineChip
import app.ui.chip.ChipComponent
import com.norravia.design.components.IconResources
import com.norravia.design.core.compose.getTokens

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipRemovableExpandList(
    items: List<String>,
    isExpanded: Boolean = false,
    onRemoveItemClickAction: (item: String) -> Unit,
    onShowMoreLessClickAction: (expand: Boolean) -> Unit,
) {
    val flowRowModifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp)

    // FlowRow moves chips onto a further line when the width runs out, with 6dp between chips in a
    // line and 4dp between lines.
    FlowRow(
        modifier = flowRowModifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Only the first three items are shown while the list is collapsed
        items.forEachIndexed { i, item ->
            if (i < 3 || isExpanded) {
                // The callback receives the string, not the index, so the caller cannot tell two
                // equal strings apart.
                ChipComponent(
                    text = AnnotatedString(item),
                    selected = true,
                    onClick = {
                        onRemoveItemClickAction(item)
                    },
                    trailingIcon = {
                        Icon(
                            painter = painterResource(id = IconResources.olx_ic_tooltip_close),
                            contentDescription = null,
                            tint = getTokens().colors.icon,
                            modifier = Modifier
                                .size(12.dp)
                                .align(Alignment.CenterVertically)
                                .weight(1f, false)
                        )
                    },
                    modifier = Modifier.padding(2.dp),
                )
            }
        }
        // With three or fewer items every chip is already shown, so no toggle is drawn, and an
        // empty list renders an empty row.
        if (items.size > 3) {
            val expandText = if (!isExpanded) {
                // The count is the number of hidden chips, passed as text: with 5 items collapsed,
                // 3 chips show and "2" fills the template.
                stringResource(id = StringResources.cp_plus_more_template, (items.size - 3).toString())
            } else {
                stringResource(id = StringResources.dlv_show_less)
            }

            // A click requests the opposite of the current state, and the arrow icon points down
            // while collapsed and up while expanded.
            ActionOutlineChip(
                text = expandText,
                selected = false,
                onClick = {
                    onShowMoreLessClickAction(!isExpanded)
                },
                trailingIcon = {
                    Icon(
                        painter = painterResource(
                            id = if (isExpanded)
                                DrawableIds.olx_ic_arrow_up
                            else
                                DrawableIds.olx_ic_arrow_down
                        ),
                        contentDescription = null,
                        tint = getTokens().colors.icon,
                        modifier = Modifier
                            .size(12.dp)
                            .align(Alignment.CenterVertically)
                            .weight(1f, false)
                    )
                },
                modifier = Modifier.padding(2.dp),
            )
        }
    }
}
