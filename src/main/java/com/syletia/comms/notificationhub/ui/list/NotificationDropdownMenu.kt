/*
 * Shows the pop-up menu for a single notification, with one row that opens its details and one row
 * that toggles its read state. The caller owns visibility: it passes `expanded` and must set it
 * back to false when `onDismissRequest` fires. Each row is drawn by
 * `NotificationDropdownMenuItem`, and `localizedResources` is passed through so every label is
 * resolved the same way. The two previews render the menu open in the read and unread states.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.syletia.comms.notificationhub.designSystemPreview
import com.syletia.comms.notificationhub.NotificationHubDrawables
import com.syletia.comms.notificationhub.NotificationHubStrings
import com.syletia.comms.notificationhub.ui.common.NotificationHubTheme
import localization.LocalizedResources

@Composable
internal fun NotificationDropdownMenu(
    expanded: Boolean,
    isNotificationRead: Boolean,
    onDismissRequest: () -> Unit,
    onShowDetailsClick: () -> Unit,
    onMarkAsReadClick: () -> Unit,
    localizedResources: LocalizedResources,
    modifier: Modifier = Modifier
) {
    // The test tag is chained onto the caller's modifier, so UI tests can find the menu and the
    // caller's own modifiers are kept.
    DropdownMenu(
        modifier = modifier.testTag("NotificationDropdownMenu"),
        expanded = expanded,
        onDismissRequest = onDismissRequest
    ) {
        NotificationDropdownMenuItem(
            text = NotificationHubStrings.notification_hub_action_details,
            icon = NotificationHubDrawables.ic_notification_hub_more_info,
            onClick = onShowDetailsClick,
            localizedResources = localizedResources
        )
        // Only the label depends on the read state; the icon and callback stay the same. For
        // example, `isNotificationRead = true` shows the mark-unread text, but the click still
        // goes to `onMarkAsReadClick`, so the caller must check the current state to decide which
        // way to toggle.
        NotificationDropdownMenuItem(
            text = if (isNotificationRead) {
                NotificationHubStrings.notification_hub_action_mark_unread
            } else {
                NotificationHubStrings.notification_hub_action_mark_read
            },
            icon = NotificationHubDrawables.ic_notification_hub_check,
            onClick = onMarkAsReadClick,
            localizedResources = localizedResources
        )
    }
}

@Preview
@Composable
private fun NotificationItemDropdownMenuReadPreview() {
    // The theme wrapper supplies the tokens and typography the rows read, and `expanded = true`
    // keeps the menu visible in the preview.
    NotificationHubTheme(designSystem = designSystemPreview) {
        NotificationDropdownMenu(
            expanded = true,
            isNotificationRead = true,
            onDismissRequest = {},
            onShowDetailsClick = {},
            onMarkAsReadClick = {},
            localizedResources = MockLocalizedResources()
        )
    }
}

/**
 * Same preview in the unread state, which shows the mark-read label.
 */
@Preview
@Composable
private fun NotificationItemDropdownMenuUnreadPreview() {
    NotificationHubTheme(designSystem = designSystemPreview) {
        NotificationDropdownMenu(
            expanded = true,
            isNotificationRead = false,
            onDismissRequest = {},
            onShowDetailsClick = {},
            onMarkAsReadClick = {},
            localizedResources = MockLocalizedResources()
        )
    }
}
