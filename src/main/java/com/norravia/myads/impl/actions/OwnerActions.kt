/*
 * Draws a row of action buttons for an ad, one column per action, each with an icon button above a
 * two-line label. A click on a button hands that action back through onClick, so the caller
 * decides what the action does.
 */
package com.norravia.myads.impl.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.components.primaryIconButton
import com.norravia.design.core.compose.typography.labelTextStyle
import com.norravia.design.core.compose.getTokens
import com.norravia.myads.impl.model.MyAdModel
import androidx.compose.material.Text

@Composable
fun OwnerActions(
    actions: List<MyAdModel.MyAdAction>,
    onClick: (MyAdModel.MyAdAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(start = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each column gets weight 1f, so the row's width is split evenly among the actions. The
        // row's 4dp start padding and each column's 4dp end padding give equal 4dp gaps at both
        // edges and between columns. An empty list draws an empty row.
        actions.forEach {
            Column(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .padding(end = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The test tag is the action type's enum name, so UI tests can find each button by
                // its type.
                primaryIconButton(
                    Modifier
                        .fillMaxWidth()
                        .testTag(it.type.name),
                    Modifier,
                    Modifier,
                    it.type.iconRes,
                    "",
                ) { onClick(it) }

                // The label resource is formatted with the action's label, or with an empty
                // argument when the label is null. Setting both minLines and maxLines to 2 keeps
                // every label the same height, so the buttons stay aligned, and longer text ends
                // in an ellipsis.
                Text(
                    text = stringResource(it.type.labelRes, it.label.orEmpty()),
                    style = labelTextStyle.copy(
                        color = getTokens().colors.text
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                )
            }
        }
    }
}
