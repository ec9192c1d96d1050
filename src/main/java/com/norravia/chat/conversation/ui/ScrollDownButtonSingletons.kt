/*
 * Holds two composable lambdas as properties of a singleton object. Each lambda is built once and
 * the same instance is handed out every time the property is read. `iconLambda` draws a 20dp
 * primary-tinted chevron-down icon. `buttonLambda` fills its space with the secondary background
 * and centres a `ScrollDownButtonView`.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.ChevronDown

internal object ScrollDownButtonSingletons {
    /**
     * Because this is a `val` on an object, every caller receives the identical lambda reference.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = NexusIcons.Navigation.ChevronDown,
            tint = ChatColors.iconGlobalPrimary,
            modifier = Modifier.size(20.dp),
            contentDescription = null,
        )
    }

    val buttonLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ChatColors.backgroundGlobalSecondary),
            contentAlignment = Alignment.Center,
        ) {
            // The arguments are fixed: the dot is shown, the button is visible, and the click
            // handler is empty, so a tap does nothing.
            ScrollDownButtonView(
                showDot = true,
                visible = true,
                onClick = {},
            )
        }
    }
}
