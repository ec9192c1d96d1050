/*
 * Draws a one-line badge holding a caller-supplied count string, taking its background, text color
 * and text style from the theme's LocalTokens and LocalTypography composition locals. The preview
 * wraps the badge in NotificationHubTheme with designSystemPreview and passes the count "4".
 */
package com.syletia.comms.notificationhub.ui.icon

import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.syletia.comms.notificationhub.designSystemPreview
import com.syletia.comms.notificationhub.ui.common.LocalTokens
import com.syletia.comms.notificationhub.ui.common.LocalTypography
import com.syletia.comms.notificationhub.ui.common.NotificationHubTheme

@Composable
fun CounterBadge(
    count: String,
    modifier: Modifier = Modifier,
) {
    Badge(
        modifier,
        backgroundColor = LocalTokens.current.backgroundBrandNotificationDot,
        contentColor = LocalTokens.current.textGlobalPrimary,
    ) {
        // The count is shown exactly as passed, on at most one line, so any formatting of large
        // numbers is up to the caller.
        Text(
            text = count,
            maxLines = 1,
            style = LocalTypography.current.p4.copy(
                textAlign = TextAlign.Center,
            ),
        )
    }
}

@Preview
@Composable
private fun CounterBadgePreview() {
    NotificationHubTheme(designSystem = designSystemPreview) {
        CounterBadge(
            count = "4",
        )
    }
}
