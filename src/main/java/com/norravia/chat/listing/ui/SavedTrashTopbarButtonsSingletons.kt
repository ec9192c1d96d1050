/*
 * Holds three composable lambdas as fields of one object, so each is created once and the same
 * instance is reused on every access. Two draw 44.dp action icons tinted with the primary global
 * icon colour. The third wraps SavedTrashTopbarButtons in a Box.
 */
package com.norravia.chat.listing.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.ActionAndEdition
import com.norravia.nexus.icons.nexusicons.actionandedition.Bookmark
import com.norravia.nexus.icons.nexusicons.actionandedition.Trash

internal object SavedTrashTopbarButtonsSingletons {
    /**
     * contentDescription is null, so accessibility services treat this bookmark icon as
     * decorative.
     */
    val lambda11: @Composable () -> Unit = {
        Icon(
            imageVector = NexusIcons.ActionAndEdition.Bookmark,
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = ChatColors.iconGlobalPrimary
        )
    }
    /**
     * Same size, tint and null description as lambda11, with the trash icon.
     */
    val lambda12: @Composable () -> Unit = {
        Icon(
            imageVector = NexusIcons.ActionAndEdition.Trash,
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = ChatColors.iconGlobalPrimary
        )
    }
    val lambda13: @Composable () -> Unit = { Box { SavedTrashTopbarButtons() } }
}
