/*
 * Draws a bookmark button and a trash button side by side in the top-left corner, 4dp apart, and
 * passes taps to onBookmark and onTrash. Both callbacks default to no-ops, so a caller may wire
 * only one. The caller's modifier places the outer Box, and the inner row wraps its content, so it
 * takes only the room the buttons need.
 */
package com.norravia.chat.listing.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.imageVector
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.ActionAndEdition
import com.norravia.nexus.icons.nexusicons.actionandedition.Bookmark
import com.norravia.nexus.icons.nexusicons.actionandedition.Trash

@Composable
fun BoxScope.SavedTrashTopbarButtons(
    modifier: Modifier = Modifier,
    onBookmark: () -> Unit = {},
    onTrash: () -> Unit = {}
) {

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.wrapContentSize()
        ) {

            // Each action is an IconButton nested inside another IconButton, and both are bound to
            // the same callback, so a tap reaches onBookmark through whichever one receives it.
            IconButton(
                onClick = onBookmark
            ) {
                // size(36.dp) comes before padding(4.dp), which gives a 36dp button with a 28dp
                // content area, leaving 2dp on each side of the 24dp icon.
                IconButton(
                    onClick = onBookmark,
                    modifier = Modifier
                        .size(36.dp)
                        .padding(4.dp)
                        .semantics(mergeDescendants = false) {
                            // The imported imageVector semantics property puts the icon's vector
                            // on this button's semantics node without merging descendants, and the
                            // Icon itself has a null content description.
                            imageVector = NexusIcons.ActionAndEdition.Bookmark
                        }
                ) {
                    Icon(
                        imageVector = NexusIcons.ActionAndEdition.Bookmark,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }

            // Fixed 4dp gap between the two actions.
            Spacer(modifier = Modifier.size(4.dp))

            IconButton(
                onClick = onTrash
            ) {
                // Same 36dp and 4dp sizing and semantics as the bookmark button, carrying the
                // trash vector instead.
                IconButton(
                    onClick = onTrash,
                    modifier = Modifier
                        .size(36.dp)
                        .padding(4.dp)
                        .semantics(mergeDescendants = false) {
                            imageVector = NexusIcons.ActionAndEdition.Trash
                        }
                ) {
                    Icon(
                        imageVector = NexusIcons.ActionAndEdition.Trash,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}
