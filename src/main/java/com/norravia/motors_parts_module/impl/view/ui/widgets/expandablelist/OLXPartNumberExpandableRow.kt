/*
 * Renders one collapsible row: a clickable header with the section title and an arrow icon, and an
 * animated body that shows an OEM label beside the section's part number. The expanded or
 * collapsed state lives in a remembered MutableState that holds a copy of DefaultUiState. Each
 * header tap replaces that state with a copy whose collapsed flag is flipped. The icon and the
 * body's visibility both read that same value, so they change together on the next recomposition.
 * Two previews show the row starting collapsed and starting expanded.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.res.colorResource
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.motors_parts_module.impl.ColorResources
import compose.CollapsableState as ExpandableRowState

/**
 * Shared template: each row copies it and overrides only collapsed, so its other properties carry
 * over unchanged.
 */
internal val DefaultUiState = ExpandableRowState(false)

@Composable
internal fun OLXPartNumberExpandableRow(
    modifier: Modifier = Modifier,
    section: CollapsableSection,
    isCollapsed: Boolean = true,
    trackingParameters: Map<String, Any?>
) {
    // remember has no key, so isCollapsed is read only on the first composition and later values
    // are ignored. The starting state comes from isCollapsed, not from section.collapsed.
    val uiState = remember { mutableStateOf(DefaultUiState.copy(collapsed = isCollapsed)) }

    val title = section.title
    // Reading uiState.value here means a toggle recomposes this code and swaps the arrow: down
    // while collapsed, up while expanded.
    val buttonIcon = if (uiState.value.collapsed) {
        DrawableResources.ic_arrow_down
    } else {
        DrawableResources.ic_arrow_up
    }

    // Clipping to 4 dp rounded corners also trims the body while it expands or shrinks.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
    ) {
        // Remembered so that clickable reuses one interaction source across recompositions.
        // Because indication is null, a tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // clickable comes before padding, so the 8 dp padding is part of the tappable area. Each
        // tap stores a new state copy rather than changing the old one.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        uiState.value = uiState.value.copy(collapsed = !uiState.value.collapsed)
                    }
                )
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width left after the 8 dp spacer and the 24 dp
            // icon, which keeps the icon at the end.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = OlxTypography.body().copy(color = colorResource(ColorResources.parts_compatibility_list_text_color))

            )
            Spacer(modifier = Modifier.width(8.dp))
            // A null contentDescription marks the arrow as decorative for accessibility services.
            Icon(
                painter = painterResource(buttonIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }

        // Shown only while expanded. On enter it fades in over 200 ms while expanding, and on exit
        // it fades out over 150 ms while shrinking, with default timing for the size change.
        AnimatedVisibility(
            visible = !uiState.value.collapsed,
            enter = fadeIn(animationSpec = tween(200)) + expandVertically(),
            exit = fadeOut(animationSpec = tween(150)) + shrinkVertically()
        ) {
            // The padding modifiers stack: 16 dp on both sides, then 2 dp above and 16 dp below.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 2.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Weights 2 and 1 split the row two to one. In a 300 dp row, the label column gets
                // 200 dp and the part number gets 100 dp.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(2f)
                    ) {
                        // The label is always the OEM string, whatever the section title is.
                        Text(
                            text = stringResource(StringResources.parts_compatibility_oem),
                            modifier = Modifier.padding(vertical = 10.dp)
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // orEmpty shows an empty cell when partNumber is null.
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
 * isCollapsed keeps its default of true, so only the header is drawn.
 */
@Preview
@Composable
internal fun PreviewCollapsedOLXPartNumberExpandableRow() {
    OLXPartNumberExpandableRow(
        section = CollapsableSection(
            title = stringResource(StringResources.parts_compatibility_part_number),
            content = CompatibilityData("1231312313123", "B\u0119bny i wirniki", "Toyota Group"),
            collapsed = true
        ),
        trackingParameters = mutableMapOf()
    )
}

/**
 * Starts expanded because isCollapsed is false, even though the section's own collapsed flag is
 * true.
 */
@Preview
@Composable
internal fun PreviewExpandedOLXPartNumberExpandableRow() {
    OLXPartNumberExpandableRow(
        section = CollapsableSection(
            title = "PART NUMBERS",
            content = CompatibilityData("1231312313123", "B\u0119bny i wirniki", "Toyota Group"),
            collapsed = true
        ),
        isCollapsed = false,
        trackingParameters = mutableMapOf()
    )
}
