/*
 * Holds one stored composable lambda that draws NotificationHubTopAppBar. The title and icon
 * description are looked up with stringResource each time the lambda is composed, and the two
 * trailing arguments are passed as null.
 */
package com.syletia.comms.notificationhub.ui.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syletia.comms.notificationhub.NotificationHubStrings

@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsNotificationHubTopAppBarKt {

    // Top app bar with the hub title and icon description, no further options
    val defaultTopAppBar: @Composable () -> Unit = {
        NotificationHubTopAppBar(
            stringResource(NotificationHubStrings.notification_hub_title),
            stringResource(NotificationHubStrings.notification_hub_icon_content_description),
            null,
            null,
        )
    }
}
