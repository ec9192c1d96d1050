/*
 * Builds a horizontal segmented control from key/label pairs, where each pair becomes an equally
 * weighted button with a thin divider between neighbours. Only the outer corners of the first and
 * last buttons are rounded. Selection is controlled by the caller: a click only passes the pair's
 * key to onItemSelection, and the highlight moves only when the caller passes that key back as
 * selectedKey.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

/**
 * Draws a 1 by 20 dp vertical line inside OlxThemeAuto before reading the divider colour from
 * getTokens.
 */
@Composable
internal fun SegmentedItemDivider() {
    OlxThemeAuto {
        Divider(
            color = getTokens().border().divider(),
            modifier = Modifier.width(1.dp).height(20.dp)
        )
    }
}

@Composable
fun SegmentedRadioGroup(
    modifier: Modifier = Modifier,
    items: List<Pair<String, String?>> = listOf(),
    disabled: Boolean = false,
    cornerRadius: Int = 10,
    selectedKey: String? = null,
    onItemSelection: (String) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // A divider goes before every item except the first, so n items get n - 1 dividers, and an
        // empty list gives an empty row.
        items.forEachIndexed { index, item ->
            if (index != 0) {
                SegmentedItemDivider()
            }
            // Corner sizes are percentages of the button's size.
            val shape = when (index) {
                // Percentages are taken of the button's smaller side, so with cornerRadius 10 on a
                // 40 dp tall button that is at least 40 dp wide, the left corners get 4 dp.
                0 -> RoundedCornerShape(
                    topStartPercent = cornerRadius,
                    topEndPercent = 0,
                    bottomEndPercent = 0,
                    bottomStartPercent = cornerRadius
                )

                // Index 0 is matched first, so a one-item list rounds only its left corners.
                items.size - 1 -> {
                    RoundedCornerShape(
                        topStartPercent = 0,
                        topEndPercent = cornerRadius,
                        bottomEndPercent = cornerRadius,
                        bottomStartPercent = 0
                    )
                }

                else -> {
                    RoundedCornerShape(
                        0, 0, 0, 0
                    )
                }
            }

            // A null selectedKey matches no item, and duplicate keys highlight together.
            val isSelected = selectedKey == item.first

            Button(
                onClick = { onItemSelection(item.first) },
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                enabled = !disabled,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp,
                ),
                shape = shape,
                colors = if (isSelected) {
                    ButtonDefaults.buttonColors(backgroundColor = getTokens().background().selected())
                } else {
                    ButtonDefaults.buttonColors(backgroundColor = getTokens().background().unselected())
                }
            ) {

                // A null label shows as empty text, and long labels are cut to one ellipsized
                // line.
                Text(
                    text = item.second ?: "",
                    style = OlxTypography.body().copy(
                        color = if (isSelected) getTokens().text().onSelected() else getTokens().text().primary()
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

            }
        }
    }
}
