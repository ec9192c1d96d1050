/*
 * Draws one clickable row of the notification menu: a fixed-size icon, a small gap, then a label.
 * The label is looked up from a string resource id through `localizedResources` using the current
 * Android context. Colours and text style come from the `LocalTokens` and `LocalTypography`
 * composition locals, so the row must be composed inside a theme that provides them. A click
 * anywhere on the row calls `onClick`; closing the menu is left to the caller.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syletia.comms.notificationhub.designSystemPreview
import com.syletia.comms.notificationhub.NotificationHubDrawables
import com.syletia.comms.notificationhub.NotificationHubStrings
import com.syletia.comms.notificationhub.ui.common.LocalTokens
import com.syletia.comms.notificationhub.ui.common.LocalTypography
import com.syletia.comms.notificationhub.ui.common.NotificationHubTheme
import localization.LocalizedResources

@Composable
internal fun NotificationDropdownMenuItem(
    @StringRes text: Int,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    localizedResources: LocalizedResources,
    modifier: Modifier = Modifier
) {
    // The context is read during composition because `getString` needs it, and composition locals
    // can't be read inside non-composable lambdas.
    val context = LocalContext.current
    DropdownMenuItem(
        modifier = modifier,
        onClick = onClick
    ) {
        // The content description is null because the text beside the icon already gives the row
        // its meaning.
        Icon(
            modifier = Modifier.size(20.dp),
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = LocalTokens.current.iconGlobalPrimary
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The weight of 1f lets the label take whatever width is left after the 20dp icon and 8dp
        // spacer. This works because the content of `DropdownMenuItem` is a row scope.
        Text(
            text = localizedResources.getString(context, text),
            modifier = Modifier.weight(
                weight = 1f
            ),
            style = LocalTypography.current.p4.copy(color = LocalTokens.current.textGlobalPrimary)
        )
    }
}

@Composable
@Preview
private fun NotificationDropdownMenuItemPreview() {
    // Previews the details row inside the theme so the composition locals above resolve.
    NotificationHubTheme(designSystem = designSystemPreview) {
        NotificationDropdownMenuItem(
            text = NotificationHubStrings.notification_hub_action_details,
            icon = NotificationHubDrawables.ic_notification_hub_more_info,
            onClick = {},
            localizedResources = MockLocalizedResources()
        )
    }
}
