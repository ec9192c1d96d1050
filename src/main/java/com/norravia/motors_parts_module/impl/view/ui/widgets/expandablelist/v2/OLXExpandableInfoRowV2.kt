/*
 * Renders a titled header row that toggles a body section between collapsed and expanded when
 * tapped, animating the body in and out. The toggle state lives locally in the composable, is
 * seeded from the caller's CollapsableState, and drives both the arrow icon and the
 * AnimatedVisibility below the header. Each tap first reports a click event with the caller's
 * tracking parameters, then flips the state. Two preview functions build the row with sample
 * section data, one starting collapsed and one expanded.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.impl.DrawableResources
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData

import com.norravia.design.core.compose.typography.OlxTypography
import compose.CollapsableState
import compose.CollapsableState as ExpandableInfoRowUiState

/**
 * Base value that each row copies with the caller's collapsed flag to build its own initial state.
 */
@JvmField
val defaultUiState = ExpandableInfoRowUiState(false)

@Composable
fun OLXExpandableInfoRowV2(
    modifier: Modifier = Modifier,
    section: CollapsableSection,
    collapsedState: CollapsableState,
    trackingParameters: Map<String, Any?>
) {
    // remember has no key, so collapsedState is read only on the first composition; later changes
    // from the caller do not reset it, and taps update this local value instead.
    var uiState by remember { mutableStateOf(defaultUiState.copy(collapsedState.collapsed)) }
    // The arrow points down while collapsed, inviting a tap to open, and up while expanded.
    val expandIcon =
        if (uiState.collapsed) DrawableResources.ic_arrow_down else DrawableResources.ic_arrow_up
    Column(modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(4.dp))) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Tracking runs before the state flips, so it fires on both opening and
                    // closing taps with the same event name.
                    Ninja.trackEvent(
                        "ad_compatibility_info_click",
                        trackingParameters
                    )
                    uiState =
                        uiState.copy(collapsed = !uiState.collapsed)
                }
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = section.title,
                modifier = Modifier.weight(1f),
                style = OlxTypography.title()
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(expandIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // The body shows whenever the row is not collapsed; fade-in runs 200 ms and fade-out 150
        // ms, alongside vertical expand or shrink with default specs.
        AnimatedVisibility(
            visible = !uiState.collapsed,
            enter = fadeIn(animationSpec = tween(200)) + expandVertically(),
            exit = fadeOut(animationSpec = tween(150)) + shrinkVertically()
        ) {
            OLXExpandableInfoRowV2Lambda1(this)
        }
    }
}

/**
 * Starts collapsed, with a localized title and an empty tracking map.
 */
@Composable
fun PreviewInfoCollapsedSafetyPackageBanner() {
    OLXExpandableInfoRowV2(
        section = CollapsableSection(
            title = stringResource(StringResources.parts_compatibility_information),
            content = CompatibilityData("1231312313123", "B\u0119bny i wirniki", "Toyota Group")

        ),
        collapsedState = CollapsableState(true),
        trackingParameters = LinkedHashMap()
    )
}

/**
 * Starts expanded, with a literal title, so the body content appears on the first frame.
 */
@Composable
fun PreviewInfoPackageBanner() {
    OLXExpandableInfoRowV2(
        section = CollapsableSection(
            title = "IMPORTANT INFORMATION",
            content = CompatibilityData("1231312313123", "B\u0119bny i wirniki", "Toyota Group")

        ),
        collapsedState = CollapsableState(false),
        trackingParameters = LinkedHashMap()
    )
}
