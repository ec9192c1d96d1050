/*
 * Draws one collapsible row: a clickable header with an icon, the section title and an arrow,
 * above a body that animates in and out. Whether the row is open comes only from the caller's
 * CollapsableState, not from section.collapsed. A header click logs a tracking event and then
 * calls collapsableUpdate. The caller must flip that state inside the callback so the arrow and
 * the body follow. Two previews render the row with sample data, one collapsed and one expanded.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.impl.DrawableResources
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.Compatibility
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData
import com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.createCompatibilityList


import compose.CollapsableState

import java.util.LinkedHashMap

/**
 * Passing CollapsableState(true) is what shows the down arrow and hides the body; the section's
 * own collapsed flag does not drive the row.
 */
@Preview
@Composable
internal fun PreviewSecondCollapsedSafetyPackageBanner(){
    SecondExpandableRowV3(
        section = CollapsableSection(
            title = "Delivery information",
            content = CompatibilityData(
                partNumber = "1231312313123",
                partName = "Bębny i wirniki",
                manufacturers = "Toyota Group"
            ),
            collapsed = true
        ),
        emptyMessage = "Didn't found your Car? \nContact the seller for more details.",
        collapsedState = CollapsableState(true),
        collapsableUpdate = { },
        trackingParameters = LinkedHashMap()
    )
}

/**
 * With CollapsableState(false) the row renders open, showing the up arrow and the visible body
 * area.
 */
@Preview
@Composable
internal fun PreviewSecondExpandedSafetyPackageBanner(){
    SecondExpandableRowV3(
        section = CollapsableSection(
            title = "Delivery information",
            content = CompatibilityData(
                partNumber = "1231312313123",
                partName = "Bębny i wirniki",
                manufacturers = "Toyota Group"
            ),
            compatibilityList = createCompatibilityList(),
            collapsed = false
        ),
        emptyMessage = "Didn't found your Car? \nContact the seller for more details.",
        collapsedState = CollapsableState(false),
        collapsableUpdate = { },
        trackingParameters = LinkedHashMap()
    )
}

/**
 * The row never changes collapsedState itself; it only reads collapsed, so nothing moves until
 * collapsableUpdate changes that state.
 */
@Composable
internal fun SecondExpandableRowV3(
    modifier: Modifier = Modifier,
    section: CollapsableSection,
    emptyMessage: String,
    list: SnapshotStateList<out Any>? = mutableStateListOf(),
    collapsedState: CollapsableState,
    collapsableUpdate: () -> Unit,
    trackingParameters: Map<String, Any?>
) {
    val showClearBtn = remember {
        mutableStateOf(false)
    }
    val requester = remember {
        FocusRequester()
    }
    val searchQuery = remember {
        mutableStateOf("")
    }
    // The text is read outside remember because the remember block cannot call composable
    // functions. Since remember has no key, textFieldText keeps its first value even if the
    // resource later resolves to different text.
    val defaultTextFieldText = stringResource(StringResources.parts_compatibility_select_car_search)
    val textFieldText = remember {
        mutableStateOf(defaultTextFieldText)
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Collapsed true picks the down arrow and false picks the up arrow, so the arrow always
    // mirrors collapsedState.
    val arrowIcon = if (collapsedState.collapsed) {
        DrawableResources.ic_arrow_down
    } else {
        DrawableResources.ic_arrow_up
    }

    // Clipping to a 4dp rounded shape also trims anything the children draw past the corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(4.dp))
    ){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    indication = null, // Disable ripple effect
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    // The same event name and parameters are sent on every click, whether it opens
                    // or closes the row, and always before the state callback runs.
                    Ninja.trackEvent(
                        "ad_compatibility_click",
                        trackingParameters,
                    )
                    collapsableUpdate.invoke()
                }
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ){
            Image(
                painter = painterResource(DrawableResources.ic_delivery),
                contentDescription = null
            )

            // Weight 1f gives the title all width left over, which pushes the arrow to the right
            // edge, with the Spacer keeping an 8dp gap.
            Text(
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                text = section.title
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = arrowIcon),
                contentDescription = null,
            )
        }

        // Opening fades in over 200ms while expanding vertically; closing fades out over a shorter
        // 150ms while shrinking.
        AnimatedVisibility(
            visible = !collapsedState.collapsed,
            enter = fadeIn(
                animationSpec = tween(durationMillis = 200),
                initialAlpha = 0.0f
            ) + expandVertically(),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 150),
                targetAlpha = 0.0f
            ) + shrinkVertically()
        ) {
        }
    }
}
