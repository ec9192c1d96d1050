/*
 * Draws a floating circular scroll-down button that fades in and out with visible and calls
 * onClick when tapped. It can also show a notification dot on its top-right corner. All of its
 * state comes from the caller.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.imageVector
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.ChevronDown

@Composable
internal fun ScrollDownButtonView(
    visible: Boolean,
    showDot: Boolean,
    onClick: () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The 14dp bottom and end padding is inside this Box, so it sets the button in from the
        // parent's edge, and TopEnd alignment places the dot over the button's top-right corner.
        Box(
            modifier = Modifier.wrapContentSize().padding(bottom = 14.dp, end = 14.dp),
            contentAlignment = Alignment.TopEnd,
        ) {
            IconButton(
                onClick = onClick,
                modifier = Modifier
                    .semantics(false) {
                        imageVector = NexusIcons.Navigation.ChevronDown
                    }
                    .size(48.dp)
                    .shadow(elevation = 2.dp, shape = CircleShape)
                    .background(
                        color = ChatColors.backgroundGlobalPrimary,
                        shape = CircleShape,
                    ),
            ) {
                Icon(
                    NexusIcons.Navigation.ChevronDown,
                    tint = ChatColors.textGlobalPrimary,
                    contentDescription = null,
                )
            }
            if (showDot) {
                // Size comes before padding, so the 16dp box gives up 2dp at the top and end, and
                // the filled circle is 14dp, set in from the corner.
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .padding(top = 2.dp, end = 2.dp)
                        .background(
                            color = ChatColors.backgroundBrandNotificationDot,
                            shape = CircleShape,
                        ),
                )
            }
        }
    }
}
