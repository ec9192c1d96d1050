/*
 * Draws one row for a WidgetEntryNode: its label, a right chevron when the entry has children, and
 * a check image when isItemSelected returns true. The card only forwards taps to onClick and
 * leaves what a tap does to the caller. Selection is matched by label alone, and
 * shouldBeMarkedAsTopAllItem forces the check on whatever the labels are.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravia.motors_parts_module.impl.DrawableResources

import app.widget2.WidgetEntryNode

@Preview
@Composable
fun PreviewTaxonomyItemCard() {
    Column(modifier = Modifier.padding(4.dp)) {
        // The sample entry has two children and the same label as the selection, so both the
        // chevron and the check appear; the true flag would show the check even if the labels
        // differed.
        TaxonomyItemCard(
            item = WidgetEntryNode("key", "Label", listOf(WidgetEntryNode("1"), WidgetEntryNode("2"))),
            currentSelectedItem = WidgetEntryNode("key", "Label", listOf()),
            shouldBeMarkedAsTopAllItem = true,
            onClick = {},
        )
    }
}

@Composable
fun TaxonomyItemCard(
    item: WidgetEntryNode,
    currentSelectedItem: WidgetEntryNode,
    shouldBeMarkedAsTopAllItem: Boolean,
    onClick: () -> Unit
) {
    // The arrow follows whether the current item has children, on every composition.
    val visibility = item.children.isNotEmpty()

    Card(
        shape = MaterialTheme.shapes.medium,
        elevation = 0.dp,
        modifier = Modifier
            .padding(top = 6.dp, bottom = 6.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,

            ) {
                // The label may use at most 85% of the row width, which leaves room for the
                // chevron and the check. A long label is held to that share instead of pushing the
                // icons off the row.
                Text(
                    modifier = Modifier
                        .fillMaxWidth(0.85f)
                        .wrapContentWidth(Alignment.Start),
                    text = item.label
                )

                /* visibility of right arrow */
                if (visibility) {
                    Icon(
                        painter = painterResource(id = DrawableResources.ic_icon_navigation_chevron_right),
                        contentDescription = "",
                        tint = MaterialTheme.colors.onSurface
                    )
                }

                /* show checked button if item is selected or should be marked as top all item */
                if (isItemSelected(item, currentSelectedItem, shouldBeMarkedAsTopAllItem)) {
                    Image(
                        painter = painterResource(id = DrawableResources.ic_shape_cb),
                        contentDescription = ""
                    )
                }
            }
        }
    }
}

/**
 * Two different nodes that share a label both count as selected. For example, keys "a" and "b"
 * with the same label return true. When the flag is true, any pair returns true.
 */
fun isItemSelected(
    currentItem: WidgetEntryNode,
    currentSelectedItem: WidgetEntryNode,
    shouldBeMarkedAsTopAllItem: Boolean
): Boolean {
    return currentItem.label == currentSelectedItem.label || shouldBeMarkedAsTopAllItem
}
