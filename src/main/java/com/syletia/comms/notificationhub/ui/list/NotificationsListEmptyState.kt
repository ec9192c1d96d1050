/*
 * Shows the notifications list's empty state: a bell icon above a title and an optional
 * description, in a column centred horizontally. Both texts are resolved against the current
 * context and the given localized resources. Each text sits in a crossfade, so a change of text
 * fades instead of jumping while the column animates its size.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syletia.comms.notificationhub.designSystemPreview
import com.syletia.comms.notificationhub.NotificationHubDrawables
import com.syletia.comms.notificationhub.ui.common.NotificationHubTheme
import com.syletia.comms.notificationhub.ui.common.resolve
import localization.LocalizedResources
import model.NotificationsEmptyState

@Composable
internal fun NotificationsListEmptyState(
    emptyState: NotificationsEmptyState,
    localizedResources: LocalizedResources,
    modifier: Modifier = Modifier,
) {
    // The context is read once here because resolve needs it for both the title and the
    // description.
    val context = LocalContext.current
    Column(
        modifier = modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so it has no content description, and an unspecified tint keeps
        // the drawable's own colours.
        Icon(
            painter = painterResource(id = NotificationHubDrawables.notification_hub_notification_bell),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 32.dp),
            tint = Color.Unspecified,
        )
        // Keyed on the resolved string, so a new empty state with the same title text does not
        // start a fade.
        Crossfade(
            targetState = emptyState.title.resolve(
                context,
                localizedResources
            ),
            modifier = Modifier.fillMaxWidth().animateContentSize(),
            label = "title crossfade"
        ) { text ->
            Text(
                text = text
            )
        }
        // The description is null when the empty state has none; the crossfade below then fades to
        // nothing instead of an empty Text, and the column shrinks.
        val description = emptyState.description?.resolve(context, localizedResources)
        Crossfade(
            targetState = description,
            modifier = Modifier.fillMaxWidth().animateContentSize(),
            label = "description crossfade"
        ) { text ->
            text?.let {
                Text(
                    text = it
                )
            }
        }
    }
}

@Preview
@Composable
private fun NotificationsListEmptyStatePreview() {
    NotificationHubTheme(designSystemPreview) {
    }
}

@Preview
@Composable
private fun NotificationsListEmptyStateWithoutDescriptionPreview() {
    NotificationHubTheme(designSystemPreview) {
    }
}
