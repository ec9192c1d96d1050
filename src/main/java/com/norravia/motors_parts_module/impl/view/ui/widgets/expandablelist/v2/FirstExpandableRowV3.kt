/*
 * Draws a full-width card with rounded corners whose header row opens and closes a body below it,
 * plus two previews that start the card collapsed and expanded. The caller's isCollapsed only sets
 * up a remembered state on first composition. After that, each tap on the header flips that local
 * state, which picks the arrow icon and drives the animated body. Because remember has no key, a
 * later change to isCollapsed from the caller does not reset the card.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.norravia.motors_parts_module.impl.DrawableResources
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.CompatibilityData
import compose.CollapsableState
import java.util.LinkedHashMap

/**
 * Template state that each card copies while overriding collapsed, so the false here never reaches
 * the screen by itself.
 */
private val initialUiState = CollapsableState(
    collapsed = false
)

@Composable
fun FirstExpandableRowV3(
    modifier: Modifier = Modifier,
    section: CollapsableSection,
    isCollapsed: Boolean = true,
    trackingParameters: Map<String, Any>

) {
    // Kept across recompositions; the copy runs only on first composition, so the default true
    // gives a card that starts collapsed with the down arrow.
    val uiState = remember { mutableStateOf(initialUiState.copy(
        collapsed = isCollapsed
    )) }

    // Arrow points down while collapsed, hinting that the body opens below, and up while expanded.
    val iconResource = if (uiState.value.collapsed) {
        DrawableResources.ic_arrow_down
    } else {
        DrawableResources.ic_arrow_up
    }

    // Shared with clickable so the row takes taps without a ripple, since indication is null;
    // remembered so the same source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val column = Column(
        modifier  = modifier
            .fillMaxWidth()

            .clip(
                RoundedCornerShape(4.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val row = Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // Writing a new copy into the state triggers recomposition, which flips the
                    // icon and the body visibility together; two taps return the card to where it
                    // started.
                    uiState.value = uiState.value.copy(collapsed = !uiState.value.collapsed)
                }
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leading image with a null content description, so accessibility services treat it as
            // decoration.
            val image = Image(
                painter = painterResource(id = DrawableResources.ic_payment),
                contentDescription = null
            )
            // Weight 1f gives the title all width left after the image, spacer and 24dp arrow,
            // which pushes the arrow to the row's end.
            val text = Text(
                text = section.title,
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(
                        start = 8.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
            )

            val spacer = Spacer(modifier = Modifier.width(8.dp))

            val icon = Icon(
                painter = painterResource(id = iconResource),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
            )
        }

        // Expanding shows the accepted payment methods; visibility follows the inverse of
        // isCollapsed.
        val animatedVisibility = AnimatedVisibility(
            visible = !uiState.value.collapsed,
            enter = fadeIn(tween(200)) + expandVertically(),
            exit = fadeOut(tween(150)) + shrinkVertically()
        ) {
            // Runs inside AnimatedVisibility's scope, passed on as the receiver, so the body is
            // composed only while visible or animating out.
            FirstExpandableRowV3Lambda1(this)
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0x25000000)
@Composable
fun PreviewCollapsedOLXPartNumberExpandableRowV3() {
    // Leaves isCollapsed at its default, so only the header row renders; the empty LinkedHashMap
    // just fills the required map parameter.
    FirstExpandableRowV3(
        section = CollapsableSection(
            title = "Payment options",
            content = CompatibilityData(
                partNumber = "1231312313123",
                partName = "Bębny i wirniki",
                manufacturers = "Toyota Group"
            )

        ),
        trackingParameters = LinkedHashMap()
    )
}

@Preview(showBackground = true, backgroundColor = 0x25000000)
@Composable
fun PreviewExpandedOLXPartNumberExpandableRowV3() {
    // Passing isCollapsed = false makes the first composition show the body already expanded.
    FirstExpandableRowV3(
        section = CollapsableSection(
            title = "Payment options",
            content = CompatibilityData(
                partNumber = "1231312313123",
                partName = "Bębny i wirniki",
                manufacturers = "Toyota Group"
            )

        ),
        isCollapsed = false,
        trackingParameters = LinkedHashMap()
    )
}
