/*
 * Draws the gallery's top bar as a single row: a close button, the title, and an optional download
 * button. `onBack` is always wired to the close button. The download button appears only when
 * `onDownload` is non-null; otherwise an 8dp spacer ends the row. Both buttons carry their icon
 * vector as a semantics property.
 */
package com.norravia.chat.attachments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.ChatTheme
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.imageVector
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.ActionAndEdition
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.actionandedition.Download
import com.norravia.nexus.icons.nexusicons.navigation.Close

@Composable
fun AttachmentsGalleryToolbar(
    modifier: Modifier = Modifier,
    title: String? = null,
    onBack: () -> Unit = {},
    onDownload: (() -> Unit)? = null
) {
    // Every piece of the toolbar is drawn inside `ChatTheme` with `true` as its argument.
    ChatTheme(true) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The `imageVector` semantics sits on the button rather than on the icon, so the
            // clickable node carries the vector. The icon itself has no content description.
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        imageVector = NexusIcons.Navigation.Close
                    }
            ) {
                Icon(
                    imageVector = NexusIcons.Navigation.Close,
                    contentDescription = null,
                    tint = ChatColors.backgroundGlobalPrimary
                )
            }

            Spacer(modifier = Modifier.size(4.dp))

            // `weight(1f)` gives the title all the width left after the buttons and spacers. A
            // long title stays on one line and ends in an ellipsis, and a null title becomes an
            // empty string.
            Text(
                modifier = Modifier.weight(1f),
                text = title.orEmpty(),
                style = TextStyles.p1,
                textAlign = TextAlign.Start,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // Passing a null callback is how callers hide the download action; there is no
            // separate visibility flag.
            if (onDownload != null) {
                Spacer(modifier = Modifier.size(4.dp))
                IconButton(
                    onClick = onDownload,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            imageVector = NexusIcons.ActionAndEdition.Download
                        }
                ) {
                    Icon(
                        imageVector = NexusIcons.ActionAndEdition.Download,
                        contentDescription = null,
                        tint = ChatColors.backgroundGlobalPrimary
                    )
                }
            } else {
                // With no download button, this 8dp spacer keeps the title clear of the row's end
                // edge.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}
