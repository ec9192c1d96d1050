/*
 * Draws a tappable header that shows a section title and an arrow, with a panel below it that
 * pairs the OEM label with the section's part number. The row keeps its own open-or-closed state.
 * It starts from the isCollapsed argument, and a click on the header flips it. That one flag picks
 * the arrow icon and decides whether the panel shows, fading and resizing it on each change. Two
 * previews render the row starting collapsed and starting expanded.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravia.motors_parts_module.impl.DrawableResources
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData
import com.norravia.design.core.compose.typography.OlxTypography
import compose.CollapsableState as ExpandableRowState

/**
 * Template state whose false flag is never shown as is: each row copies it with the isCollapsed
 * argument, and later changes replace the row's own state, never this value.
 */
private val defaultState = ExpandableRowState(false)

@Composable
fun OLXPartNumberExpandableRowV2(
    modifier: Modifier = Modifier,
    section: CollapsableSection,
    isCollapsed: Boolean = true,
    trackingParameters: MutableMap<String, Any?>
) {
    // remember has no keys, so isCollapsed only sets the first value; if a parent later passes a
    // different isCollapsed, the row keeps whatever state the user last toggled.
    var uiState by remember { mutableStateOf(defaultState.copy(isCollapsed)) }
    // Reads uiState on every recomposition, so the arrow points down while content is hidden and
    // up once it is shown.
    val resId =
        if (uiState.collapsed) DrawableResources.ic_arrow_down else DrawableResources.ic_arrow_up

    // Clipping to 4dp rounded corners bounds both the header and the expanding panel, so the
    // animated content never draws outside the rounded outline.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        val interactionSource = remember { MutableInteractionSource() }
        // The whole header is the click target, and indication is null, so there is no ripple.
        // Each click assigns a new copy with the flag inverted, which triggers recomposition; for
        // example, collapsed true becomes false, the arrow turns up and the panel animates in.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    uiState = uiState.copy(collapsed = uiState.collapsed.not())
                }
            )
            .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the title all width left after the spacer and the fixed 24dp icon,
            // so long titles shrink instead of pushing the arrow off the row.
            Text(
                modifier = Modifier.weight(1f),
                text = section.title,
                style = OlxTypography.title(),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(resId),
                contentDescription = null
            )
        }
        // Part number value
        AnimatedVisibility(
            visible = uiState.collapsed.not(),
            enter = fadeIn(tween(200)) + expandVertically(),
            exit = fadeOut(tween(150)) + shrinkVertically()
        ) {
            // This panel is composed only while uiState is not collapsed. It fades in over 200 ms
            // while growing downward, and fades out over 150 ms while shrinking.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 2.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights 2f and 1f split the row two to one, so the OEM label column gets two
                    // thirds of the width and the part number one third.
                    Column(
                        modifier = Modifier.weight(2f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(StringResources.parts_compatibility_oem),
                            modifier = Modifier.padding(vertical = 10.dp)
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A null part number shows as blank text rather than failing.
                        Text(
                            text = section.content.partNumber.orEmpty(),

                            modifier = Modifier.padding(vertical = 10.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Uses the default isCollapsed of true, so only the title from the string resource and the down
 * arrow appear until the header is tapped.
 */
@Preview(name = "PartNumbersRowCollapsed", showSystemUi = true)
@Composable
private fun PreviewCollapsedOLXPartNumberExpandableRow() {
    OLXPartNumberExpandableRowV2(
        section = CollapsableSection(
            title = stringResource(StringResources.parts_compatibility_part_number),
            content = CompatibilityData(
                partNumber = "1231312313123",
                partName = "Bębny i wirniki",
                manufacturers = "Toyota Group"

            ),
            collapsed = true
        ),
        trackingParameters = mutableMapOf()
    )
}

/**
 * Passing isCollapsed = false opens the panel on first render, showing the OEM label, the sample
 * part number and the up arrow.
 */
@Preview(name = "PartNumbersRowExpanded", showSystemUi = true)
@Composable
private fun PreviewExpandedOLXPartNumberExpandableRow() {
    OLXPartNumberExpandableRowV2(
        section = CollapsableSection(
            title = "PART NUMBERS",
            content = CompatibilityData(
                partNumber = "1231312313123",
                partName = "Bębny i wirniki",
                manufacturers = "Toyota Group"

            ),
            collapsed = true
        ),
        isCollapsed = false,
        trackingParameters = mutableMapOf()
    )
}
