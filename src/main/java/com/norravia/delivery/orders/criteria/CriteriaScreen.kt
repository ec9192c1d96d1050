/*
 * Renders a full-screen picker in which values are grouped under keys, each value shown as a chip,
 * with close and clear actions in the top bar and a confirm button at the bottom. The screen keeps
 * no selection state of its own. The caller passes the grouped values and the current selection,
 * and each tap is reported back through a callback. A chip therefore changes its look only after
 * the caller recomposes the screen with an updated selected list.
 */
package com.norravia.delivery.orders.criteria

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.primaryIconButton as PrimaryButton
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.bodyRegular
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.headingLarge
import com.norravia.design.core.compose.typography.labelRegular
import icons.DeliveryIconResources
import icons.navigation.Close

/**
 * The opt-in is needed because FlowRow is marked as an experimental layout API. Groups appear in
 * the map's own iteration order.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <K, V> CriteriaScreen(
    title: String,
    subtitle: String,
    clearButtonText: String,
    sections: Map<K, List<V>>,
    selected: List<V>,
    getGroupTitle: @Composable (K) -> String,
    getValueText: @Composable (V) -> String,
    onCancelClick: () -> Unit,
    onClearButtonClick: () -> Unit,
    onSelectValue: (K, V) -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        topBar = {
            // Close icon on the left, clear action on the right
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Passing a null indication with a remembered interaction source means tapping the
                // close icon shows no ripple. With a null contentDescription, accessibility
                // services get no label for it.
                Icon(
                    imageVector = DeliveryIconResources.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(16.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onCancelClick() },
                        ),
                )
                // Unlike the close icon, this uses the default clickable, so a tap on the clear
                // label shows the standard ripple.
                Text(
                    text = clearButtonText,
                    modifier = Modifier
                        .padding(16.dp)
                        .clickable { onClearButtonClick() },
                    style = emphasized(labelRegular).copy(color = tokens.text.primary),
                )
            }
        },
        containerColor = tokens.background.primary,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                style = emphasized(headingLarge).copy(color = tokens.text.primary),
            )
            Text(
                text = subtitle,
                style = bodyRegular.copy(color = tokens.text.primary),
            )
            // The caller's modifier is applied only to this inner column of groups, not to the
            // Scaffold or the whole screen.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each map entry adds one heading and one chip row. An empty map shows no groups,
                // and a key with an empty list shows its heading above an empty row.
                for ((key, values) in sections) {
                    Text(
                        text = getGroupTitle(key),
                        style = bodyRegular.copy(color = tokens.text.secondary),
                    )
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        for (value in values) {
                            // Selection is decided by equals on V through a linear search of
                            // selected. If the same value sits under two keys, both chips show as
                            // selected, and a tap reports the key of whichever chip was pressed.
                            CriteriaChip(
                                getValueText(value),
                                selected.contains(value),
                                { onSelectValue(key, value) },
                            )
                        }
                    }
                }
            }
            // The weighted spacer takes up the column's leftover height, which pushes the button
            // to the bottom when the groups are short.
            Spacer(modifier = Modifier.weight(1f))
            // The button calls onButtonClick directly, with no arguments.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                text = "Show results",
                onClick = onButtonClick,
            )
        }
    }
}
