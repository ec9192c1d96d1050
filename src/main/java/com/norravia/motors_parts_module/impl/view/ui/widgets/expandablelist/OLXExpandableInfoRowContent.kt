/*
 * Draws a titled row that expands and collapses on tap, sending a tracking event on every tap. The
 * row keeps its own collapsed flag in remembered state, seeded from collapsedState. The arrow icon
 * and the AnimatedVisibility of the body are both derived from that flag. Two previews show the
 * row starting expanded and starting collapsed.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.impl.DrawableResources
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData

import com.norravia.design.core.compose.typography.OlxTypography
import compose.CollapsableState
import compose.CollapsableState as ExpandableState

/**
 * Every row starts from a copy of this value, so the shared instance is never mutated.
 */
val DefaultExpandableState = ExpandableState(false)

/**
 * A tap flips only this composable's own copy of the state. The caller's collapsedState is never
 * written back, so a parent cannot learn the current open or closed state from the object it
 * passed in.
 */
@Composable
fun OLXExpandableInfoRow(
    modifier: Modifier = Modifier,
    section: CollapsableSection,
    collapsedState: CollapsableState,
    trackingParameters: Map<String, Any?>
) {
    // The initial collapsed value is read from collapsedState only on first composition; later
    // changes to collapsedState are ignored because remember has no key. section.collapsed is
    // never read here.
    val localUiState =
        remember { mutableStateOf(DefaultExpandableState.copy(collapsed = collapsedState.collapsed)) }
    // The arrow points down while collapsed and up while expanded.
    val icon = when {
        localUiState.value.collapsed -> {
            DrawableResources.ic_arrow_down
        }

        else -> {
            DrawableResources.ic_arrow_up
        }
    }
    // Clipping the column to 4 dp rounded corners also clips the expanding body, so the animated
    // part is drawn inside the rounded outline.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With indication set to null, taps give no ripple or pressed highlight. Remembering the
        // source keeps the same instance across recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        // On each tap the event is tracked before the flag is flipped, with the caller's
        // trackingParameters passed unchanged. The event name is the same whether the row opens or
        // closes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        Ninja.trackEvent(
                            "ad_compatibility_info_click",
                            trackingParameters
                        )
                        localUiState.value = localUiState.value.copy(
                            collapsed = !localUiState.value.collapsed
                        )
                    }
                )
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width left after the 8 dp spacer and the 24 dp
            // icon, so a long title wraps instead of pushing the icon off the row.
            Text(
                text = section.title,
                modifier = Modifier.weight(1f),
                style = OlxTypography.body()

            )
            Spacer(modifier = Modifier.width(8.dp))
            // With contentDescription set to null, accessibility services skip the arrow, and the
            // title is the only text they read for the row.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // Expanding shows the legend (expandedLegendContent). Fade-in lasts 200 ms and fade-out
        // 150 ms, while the size change uses the default spec.

        AnimatedVisibility(
            visible = !localUiState.value.collapsed,
            enter = fadeIn(animationSpec = tween(200)) + expandVertically(),
            exit = fadeOut(animationSpec = tween(150)) + shrinkVertically(),
            content = expandedLegendContent
        )
    }
}

/**
 * Uses fixed sample data and an empty tracking map, so a tap in an interactive preview sends the
 * event with no parameters.
 */
@Preview
@Composable
fun PreviewInfoPackageBanner() {
    // This preview starts expanded because collapsedState is false, even though section.collapsed
    // is true.
    OLXExpandableInfoRow(
        section = CollapsableSection(
            title = "IMPORTANT INFORMATION",
            content = CompatibilityData(
                partNumber = "1231312313123",
                partName = "Bębny i wirniki",
                manufacturers = "Toyota Group",
            ),
            collapsed = true
        ),
        collapsedState = CollapsableState(false),
        trackingParameters = mutableMapOf()
    )
}

/**
 * Unlike the first preview, this one gets its title through stringResource, so it needs the app's
 * resources to render.
 */
@Preview
@Composable
fun PreviewInfoCollapsedSafetyPackageBanner() {
    // This preview starts collapsed.
    OLXExpandableInfoRow(
        section = CollapsableSection(
            title = stringResource(StringResources.parts_compatibility_information),
            content = CompatibilityData(
                partNumber = "1231312313123",
                partName = "Bębny i wirniki",
                manufacturers = "Toyota Group",
            ),
            collapsed = true
        ),
        collapsedState = CollapsableState(true),
        trackingParameters = mutableMapOf()
    )
}
