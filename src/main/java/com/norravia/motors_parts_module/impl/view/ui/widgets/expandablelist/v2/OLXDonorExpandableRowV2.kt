/*
 * Renders a rounded block whose header row toggles a local collapsed flag, and whose body fades
 * and slides in to show label/value rows built from the section's compatibility data. The flag
 * lives in remembered state seeded from isCollapsed. A LaunchedEffect keyed on that flag calls
 * onSafetyPackageContentShown whenever the body becomes visible. The arrow icon and
 * AnimatedVisibility read the same flag, so one header tap updates the arrow, the body and the
 * callback together.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import compose.CollapsableState
import java.util.LinkedHashMap

private val initialUiState = CollapsableState(false)

@Composable
fun OLXDonorExpandableRowV2(
    modifier: Modifier = Modifier,
    section: CollapsableSection,
    isCollapsed: Boolean = true,
    trackingParameters: Map<String, Any>,
    onSafetyPackageContentShown: () -> Unit,
) {
    // remember has no key, so isCollapsed is read only on first composition; a different value
    // passed later does not reset the flag, and afterwards only header taps change it.
    var uiState by remember { mutableStateOf(initialUiState.copy(collapsed = isCollapsed)) }

    // Keyed on the flag, so this runs on first composition and after every toggle; it calls back
    // on each change to expanded, including at start when isCollapsed is false, and does nothing
    // on collapse.
    LaunchedEffect(uiState.collapsed) {
        if (!uiState.collapsed) {
            onSafetyPackageContentShown()
        }
    }

    // The arrow points down while the body is hidden and up while it is shown.
    val icon = if (uiState.collapsed) {
        DrawableResources.ic_arrow_down
    } else {
        DrawableResources.ic_arrow_up
    }

    // Clipping to 4dp rounded corners also clips the animated body while it expands and shrinks.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header with arrow, toggles without a ripple
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { uiState = uiState.copy(collapsed = !uiState.collapsed) }
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = section.title,
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // With a null contentDescription, accessibility services skip the icon; the whole
            // header row is the click target, so the 24dp icon has no handler of its own.
            androidx.compose.material.Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }

        // Animated Expand/Collapse content
        AnimatedVisibility(
            visible = !uiState.collapsed,
            enter = fadeIn(animationSpec = tween(200)) + expandVertically(),
            exit = fadeOut(animationSpec = tween(150)) + shrinkVertically(),
        ) {
            // The body appears with a 200ms fade plus vertical expansion and leaves with a 150ms
            // fade while shrinking. The two padding calls add up to 16dp on each side, 2dp on top
            // and 16dp at the bottom, so the rows line up with the header's 16dp inset.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each row splits its width into two columns of weight 1, so the label and the
                // value each take half; in a 300dp-wide body that is 150dp apiece.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "Make",
                            modifier = Modifier.padding(vertical = 10.dp)
                        )
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        // orEmpty turns a null manufacturers value into an empty string, so the
                        // row still renders with a blank value cell.
                        Text(
                            text = section.content.manufacturers.orEmpty(),
                            modifier = Modifier.padding(vertical = 10.dp)
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "Model",
                            modifier = Modifier.padding(vertical = 10.dp)
                        )
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "section.content.model",
                            modifier = Modifier.padding(vertical = 10.dp)
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "Engine",
                            modifier = Modifier.padding(vertical = 10.dp)
                        )
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "section.content.engine",
                            modifier = Modifier.padding(vertical = 10.dp)
                        )
                    }
                }
            }
        }
    }
}

@Preview(name = "Safety package banner", showBackground = true)
@Composable
fun PreviewCollapsedSafetyPackageBanner() {
    // isCollapsed is left at its default of true, so this preview starts with the body hidden and
    // no callback fired.
    OLXDonorExpandableRowV2(
        section = CollapsableSection(
            stringResource(StringResources.parts_compatibility_donor),
            CompatibilityData(
                partNumber = "1231312313123",
                partName = "Bębny i wirniki",
                manufacturers = "Toyota Group",
            ),
            collapsed = false,
        ),
        trackingParameters = LinkedHashMap(),
        onSafetyPackageContentShown = {},
    )
}

@Preview(name = "Safety package banner", showBackground = true)
@Composable
fun PreviewExpandedSafetyPackageBanner() {
    // Passing isCollapsed = false makes the body visible on the first frame, and the
    // LaunchedEffect invokes the empty callback once.
    OLXDonorExpandableRowV2(
        section = CollapsableSection(
            stringResource(StringResources.parts_compatibility_donor),
            CompatibilityData(
                partNumber = "1231312313123",
                partName = "Bębny i wirniki",
                manufacturers = "Toyota Group",
            ),
            collapsed = false,
        ),
        isCollapsed = false,
        trackingParameters = LinkedHashMap(),
        onSafetyPackageContentShown = {},
    )
}
