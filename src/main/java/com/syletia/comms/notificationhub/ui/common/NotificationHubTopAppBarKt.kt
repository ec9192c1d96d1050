/*
 * Draws the notification hub's top app bar, with a one-line title and a back chevron colored from
 * LocalTokens. The bar sits inside a local MaterialTheme whose Typography is rebuilt from the
 * hub's LocalTypography, so the Material3 bar's text styles come from the hub's type scale rather
 * than the ambient theme. Tapping the chevron forwards to the given OnBackPressedDispatcher, and a
 * null dispatcher turns the tap into a no-op. A non-null scroll behavior lets the bar react to
 * scrolling content.
 */
package com.syletia.comms.notificationhub.ui.common

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.syletia.comms.notificationhub.designSystemPreview
import com.syletia.comms.notificationhub.NotificationHubDrawables

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NotificationHubTopAppBar(
    text: String,
    navigationIconContentDescription: String,
    scrollBehavior: TopAppBarScrollBehavior?,
    onBackPressedDispatcher: OnBackPressedDispatcher?
) {
    val notificationsHubTextTypography = LocalTypography.current

    // Only headlineSmall and titleLarge are set, with h2 given a 34sp line height; every other
    // Typography slot keeps its Material3 default.
    MaterialTheme(
        typography = Typography(
            headlineSmall = notificationsHubTextTypography.h2.copy(
                lineHeight = 34.sp
            ),
            titleLarge = notificationsHubTextTypography.h4
        ),
    ) {
        // containerColor and scrolledContainerColor use the same token, so the bar's background
        // stays the same when content scrolls under it.
        TopAppBar(
            title = {
                Text(
                    text = text,
                    color = LocalTokens.current.textGlobalPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            modifier = Modifier.testTag("NotificationHubTopAppBar"),
            navigationIcon = {
                IconButton(
                    onClick = { onBackPressedDispatcher?.onBackPressed() }
                ) {
                    // The caller supplies the accessibility description for the back icon, and its
                    // tint uses the primary icon token.
                    Icon(
                        painter = painterResource(id = NotificationHubDrawables.ic_notification_hub_chevron_left_thick),
                        contentDescription = navigationIconContentDescription,
                        tint = LocalTokens.current.iconGlobalPrimary
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = LocalTokens.current.backgroundGlobalPrimary,
                scrolledContainerColor = LocalTokens.current.backgroundGlobalPrimary
            ),
            scrollBehavior = scrollBehavior
        )
    }
}

@Composable
private fun NotificationHubTopAppBarPreview() = NotificationHubTheme(designSystemPreview) {
}
