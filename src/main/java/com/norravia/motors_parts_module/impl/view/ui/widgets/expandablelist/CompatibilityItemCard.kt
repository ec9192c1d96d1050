/*
 * Draws one entry of a taxonomy list as a flat, clickable card showing the node's label, a chevron
 * when the node has children, and the ic_shape_cb image when isItemSelected reports a match. The
 * card keeps no state: the selected node, the top-all flag and the click handler all come from the
 * caller, so changing the selection means recomposing with new arguments. Selection is decided by
 * label alone, so distinct nodes that share a label are all marked.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravia.motors_parts_module.impl.DrawableResources
import model.WidgetNode

@Composable
internal fun TaxonomyItemCard(
    item: WidgetNode,
    currentSelectedItem: WidgetNode,
    shouldBeMarkedAsTopAllItem: Boolean,
    onClick: () -> Unit,
) {
    // The chevron flag is computed from the current item's children on every composition.
    val visibility: Boolean = item.children.isNotEmpty()
    // Padding comes before clickable in the modifier chain, so the 6dp top and bottom margins sit
    // outside the tappable area.
    Surface(
        modifier = Modifier
            .padding(top = 6.dp, bottom = 6.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = MaterialTheme.shapes.medium,
        elevation = 0.dp,
    ) {
        Column() {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, top = 12.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The label takes 85% of the row's inner width and is aligned to the start,
                // leaving the rest for the chevron and the mark, which are separated by 8dp gaps.
                Text(
                    text = item.label,
                    modifier = Modifier
                        .fillMaxWidth(0.85F)
                        .wrapContentWidth(Alignment.Start)
                )
                if (visibility) {
                    Icon(
                        painter = painterResource(id = DrawableResources.ic_icon_navigation_chevron_right),
                        contentDescription = "",
                        tint = MaterialTheme.colors.onSurface
                    )
                }
                // This check is independent of the chevron, so a row with children can show both
                // icons at once, as the preview does.
                if (isItemSelected(
                        currentItem = item,
                        currentSelectedItem = currentSelectedItem,
                        shouldBeMarkedAsTopAllItem = shouldBeMarkedAsTopAllItem
                    )
                ) {
                    Image(
                        painter = painterResource(id = DrawableResources.ic_shape_cb),
                        contentDescription = ""
                    )
                }
            }
        }
    }
}

@Composable
@Preview()
internal fun PreviewTaxonomyItemCard() {
    Column(modifier = Modifier.padding(4.dp)) {
        // Two children make the chevron appear in the preview.
        val list = mutableListOf<String>("1", "2")
        val item = WidgetNode(
            listKey = "key",
            label = "Label",
            children = list
        )
        // This node has the same label as the item, so the mark would show even with the top-all
        // flag off.
        val currentSelectedItem = WidgetNode(
            listKey = "key",
            label = "Label",
            children = emptyList()
        )
        TaxonomyItemCard(
            item = item,
            currentSelectedItem = currentSelectedItem,
            shouldBeMarkedAsTopAllItem = true
        ) {}
    }
}

// An item counts as selected when its label matches the selection, or when it is flagged as the top "all" item.
internal fun isItemSelected(
    currentItem: WidgetNode,
    currentSelectedItem: WidgetNode,
    shouldBeMarkedAsTopAllItem: Boolean
): Boolean {
    // For example, labels "Tyres" and "Tyres" give true even with the flag false, while "Tyres"
    // and "Brakes" give true only when the flag is set.
    return currentItem.label == currentSelectedItem.label || shouldBeMarkedAsTopAllItem
}
