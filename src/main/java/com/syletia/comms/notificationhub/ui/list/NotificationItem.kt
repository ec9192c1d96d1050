/*
 * Draws one notification as a clickable list row: an icon beside its title, body and time, then a
 * divider with a dropdown menu anchored at its end. The row keeps no state of its own. Everything
 * it shows comes from NotificationItemState, and every tap, long press or menu action passes that
 * same state back to the caller, which decides what changes. Whether the item is unread sets both
 * the background color and the title weight. Whether the menu is open is read only from
 * state.isDropdownExpanded, so the caller must reset it through onDismissDropdownMenu.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.syletia.comms.notificationhub.designSystemPreview
import com.syletia.comms.notificationhub.ui.common.LocalComponents
import com.syletia.comms.notificationhub.ui.common.LocalTokens
import com.syletia.comms.notificationhub.ui.common.LocalTypography
import com.syletia.comms.notificationhub.ui.common.NotificationHubTheme
import com.syletia.comms.notificationhub.ui.common.resolve
import localization.LocalizedResources

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NotificationItem(
    state: NotificationItemState,
    onClick: (NotificationItemState) -> Unit,
    onLongClick: (NotificationItemState) -> Unit,
    onShowDetailsClick: (NotificationItemState) -> Unit,
    onMarkAsReadClick: (NotificationItemState) -> Unit,
    onDismissDropdownMenu: (NotificationItemState) -> Unit,
    localizedResources: LocalizedResources,
    modifier: Modifier = Modifier
) {
    // The context is read during composition because resolve needs it to turn the stored time into
    // display text.
    val context = LocalContext.current
    // When isUnread flips, the background fades between the two colors rather than jumping. The
    // read color is the success token at half alpha. The empty label only affects tooling.
    val animatedColor by animateColorAsState(
        targetValue = if (state.isUnread) {
            LocalTokens.current.backgroundGlobalPrimary
        } else {
            LocalTokens.current.backgroundBrandConfirmationScreenSuccess.copy(alpha = 0.5f)
        }, label = ""
    )
    // The click handlers sit on the outer column, so the whole row is one touch target, including
    // the divider row below the text.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .background(animatedColor)
            .combinedClickable(
                onLongClick = { onLongClick(state) },
                onClick = { onClick(state) }
            )
            .testTag("NotificationItem")
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This 16dp leading gap, together with the 16dp horizontal padding of the text column,
            // sets the icon between equal margins.
            Spacer(Modifier.width(16.dp))
            // The loaded image is tinted with iconGlobalPrimary, so only its shape shows. A null
            // content description leaves it out of accessibility output.
            AsyncImage(
                model = state.content.iconUrl,
                modifier = Modifier
                    .size(22.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = null,
                colorFilter = ColorFilter.tint(LocalTokens.current.iconGlobalPrimary)
            )
            Column(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Spacer(Modifier.height(8.dp))
                // Unread items get a bold title, so read state shows in the text as well as the
                // background.
                val titleFontWeight = if (state.isUnread) FontWeight.Bold else FontWeight.Normal
                // The title and the body are each cut to three lines, ending in an ellipsis.
                Text(
                    text = state.content.title,
                    style = LocalTypography.current.p3.copy(
                        color = LocalTokens.current.textGlobalPrimary,
                        fontWeight = titleFontWeight
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                // The message's body under its title, as the details sheet shows both.
                Text(
                    text = state.content.body,
                    style = LocalTypography.current.p3.copy(color = LocalTokens.current.textGlobalPrimary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                Spacer(Modifier.height(8.dp))
                // The time is held to one line with no ellipsis, so longer text is clipped.
                Text(
                    text = state.content.time.resolve(context, localizedResources),
                    style = LocalTypography.current.p4.copy(color = LocalTokens.current.textGlobalPrimary),
                    maxLines = 1
                )
                Spacer(Modifier.height(8.dp))
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight gives the divider all the width the menu box does not use.
            LocalComponents.current.Divider(
                Modifier.weight(1f)
            )
            // The 1dp box gives the menu an anchor at the end of the divider line without making
            // the row taller.
            Box(modifier = Modifier.height(1.dp)) {
                // The menu takes the read flag, the inverse of isUnread, and each of its callbacks
                // passes this item's state back.
                NotificationDropdownMenu(
                    isNotificationRead = !state.isUnread,
                    expanded = state.isDropdownExpanded,
                    onDismissRequest = { onDismissDropdownMenu(state) },
                    onShowDetailsClick = { onShowDetailsClick(state) },
                    onMarkAsReadClick = { onMarkAsReadClick(state) },
                    localizedResources = localizedResources
                )
            }
        }
    }
}

@Preview
@Composable
private fun NotificationItemReadPreview() {
    NotificationHubTheme(designSystemPreview) {
    }
}

@Preview
@Composable
private fun NotificationItemUnreadPreview() {
    NotificationHubTheme(designSystemPreview) {
    }
}
