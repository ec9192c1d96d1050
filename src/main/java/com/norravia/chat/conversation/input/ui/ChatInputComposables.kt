/*
 * Holds ready-made composable lambdas for the chat input: a send icon, a close icon and an
 * animated ellipsis progress indicator. Each is stored as a value in a singleton object, so
 * callers passing it as a slot parameter get the same lambda instance each time. Both icons use
 * the inverse icon tint and have no content description.
 */
package com.norravia.chat.conversation.input.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.components.EllipsisProgressIndicator
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.ActionAndEdition
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.actionandedition.Send
import com.norravia.nexus.icons.nexusicons.navigation.Close

object ChatInputComposables {

    /**
     * The send icon is forced to 24dp, whatever size its container offers.
     */
    val sendIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = NexusIcons.ActionAndEdition.Send,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ChatColors.iconGlobalInverse
        )
    }

    /**
     * The close icon gets 4dp padding instead of a fixed size.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = NexusIcons.Navigation.Close,
            contentDescription = null,
            modifier = Modifier.padding(4.dp),
            tint = ChatColors.iconGlobalInverse
        )
    }

    /**
     * The BoxWithConstraintsScope receiver lets this fill slots that expect that scope; the
     * indicator does not read the constraints.
     */
    val progressIndicatorLambda: @Composable (BoxWithConstraintsScope.() -> Unit) = {
        EllipsisProgressIndicator()
    }
}
