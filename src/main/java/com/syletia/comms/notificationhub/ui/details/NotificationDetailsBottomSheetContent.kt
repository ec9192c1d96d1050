/*
 * Shows one notification as bottom sheet content: a drag handle bar, the notification's title, its
 * body and a close button, stacked and centred in a scrollable column. Colours, text styles and
 * the button all come from the theme's `LocalTokens`, `LocalTypography` and `LocalComponents`
 * values. The button's label is looked up through the given `LocalizedResources`, and its click
 * goes straight to the caller's `onCloseClick`. The preview wraps the content in
 * `NotificationHubTheme` so those theme values are present.
 */
package com.syletia.comms.notificationhub.ui.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syletia.comms.notificationhub.designSystemPreview
import com.syletia.comms.notificationhub.NotificationHubStrings
import com.syletia.comms.notificationhub.core.NotificationHubCoreStrings
import com.syletia.comms.notificationhub.ui.common.LocalComponents
import com.syletia.comms.notificationhub.ui.common.LocalTokens
import com.syletia.comms.notificationhub.ui.common.LocalTypography
import com.syletia.comms.notificationhub.ui.common.NotificationHubTheme
import com.syletia.comms.notificationhub.ui.list.MockLocalizedResources
import localization.LocalizedResources
import com.syletia.comms.notificationhub.ui.common.Label
import model.HubNotification

@Composable
public fun NotificationDetailsBottomSheetContent(
    notification: HubNotification,
    onCloseClick: () -> Unit,
    localizedResources: LocalizedResources,
    modifier: Modifier = Modifier,
) {
    // The context is read here in composable scope because `getString` below takes a `Context`,
    // and composition locals can only be read while composing.
    val context = LocalContext.current

    // The caller's modifier comes first, so its settings apply before the full width, the scroll
    // and the test tag. `verticalScroll` with a remembered state keeps the scroll position across
    // recompositions, so a long title or body can still be scrolled to reach the button.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .testTag(tag = "NotificationDetailsBottomSheetContent"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed gaps run 16, 24, 16, 32 and 24 dp from top to bottom, which with the 4 dp
        // handle adds 116 dp around the text and the button.
        Spacer(modifier = Modifier.height(16.dp))
        // Drag handle of the bottom sheet
        Box(
            modifier =
                Modifier
                    .size(width = 40.dp, height = 4.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(LocalTokens.current.backgroundBrandDisabled),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // `TextAlign.Center` is still needed: the column's horizontal alignment only centres the
        // text box, not each wrapped line inside it. `copy` keeps the rest of `p3` and changes
        // only colour, weight and alignment.
        Text(
            text = notification.title,
            modifier = Modifier.padding(horizontal = 16.dp),
            style =
                LocalTypography.current.p3.copy(
                    color = LocalTokens.current.textGlobalPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The body uses the smaller `p4` style without bold, with the same colour, centring and
        // side padding as the title.
        Text(
            text = notification.body,
            modifier = Modifier.padding(horizontal = 16.dp),
            style =
                LocalTypography.current.p4.copy(
                    color = LocalTokens.current.textGlobalPrimary,
                    textAlign = TextAlign.Center,
                ),
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The label is looked up on every recomposition. Closing the sheet is left entirely to
        // `onCloseClick`.
        LocalComponents.current.Button(
            text =
                localizedResources.getString(
                    context,
                    NotificationHubStrings.notification_hub_close,
                ),
            onClick = onCloseClick,
            modifier = Modifier,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Preview
@Composable
private fun NotificationDetailsBottomSheetContentPreview() {
    // `designSystemPreview` supplies the tokens, typography and components that the content reads
    // through its `Local*` lookups.
    NotificationHubTheme(designSystemPreview) {
        // HubNotification takes its fields by position here, and the long text checks wrapping
        // and scrolling; MockLocalizedResources lets the preview render without real string
        // lookup.
        NotificationDetailsBottomSheetContent(
            notification =
                HubNotification(
                    "1",
                    "olx-pl-1",
                    "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.",
                    "26.01.2022, 11:20",
                    "deeplink",
                    true,
                    0L,
                    time = Label.Resource(NotificationHubCoreStrings.notification_hub_just_now),
                ),
            onCloseClick = {},
            localizedResources = MockLocalizedResources(),
        )
    }
}
