/*
 * Draws the Notification Hub icon with a badge taken from the view model's UI state, and reacts to
 * one-shot icon events by opening the hub activity or showing an onboarding tooltip dialog. The
 * stateful overload reads the view model, keeps tooltip visibility in local Compose state and
 * passes plain values to the stateless overload, which draws the icon and its badge. Events flow
 * from the view model's state into a LaunchedEffect that reports them handled and then acts on
 * them. Private badge helpers fix each badge's offset and test tag, and the previews render each
 * badge case inside the preview theme.
 */
package com.syletia.comms.notificationhub.ui.icon

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BadgedBox
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syletia.comms.notificationhub.NotificationHubTheme as NotificationHubDesignSystem
import com.syletia.comms.notificationhub.NotificationHubDrawables
import com.syletia.comms.notificationhub.NotificationHubStrings
import com.syletia.comms.notificationhub.designSystemPreview
import com.syletia.comms.notificationhub.ui.NotificationHubActivity
import com.syletia.comms.notificationhub.ui.common.LocalComponents
import com.syletia.comms.notificationhub.ui.common.LocalTokens
import com.syletia.comms.notificationhub.ui.common.NotificationHubLocalProviders
import com.syletia.comms.notificationhub.ui.common.NotificationHubTheme
import com.syletia.comms.notificationhub.ui.icon.NotificationHubIconState.Badge
import com.syletia.comms.notificationhub.ui.icon.NotificationHubIconState.IconEvent
import localization.LocalizedResources

/**
 * Icon that opens the Notification Hub.
 * Displayed badge depends on the badge in the UI state.
 */
@Composable
fun NotificationHubIcon(
    designSystem: NotificationHubDesignSystem,
    modifier: Modifier = Modifier,
    viewModel: NotificationHubIconViewModel = viewModel(),
) {
    // Every string lookup below needs both the view model's localized resources and the current
    // Android context.
    val localizedResources = viewModel.localizedResources
    val context = LocalContext.current

    // The body reads LocalComponents and LocalTokens, so it runs inside the providers built from
    // the given design system.
    NotificationHubLocalProviders(designSystem) {
        // Tooltip visibility / handling
        var onboardingTooltipVisible by remember { mutableStateOf(false) }

        // This fixed 8dp padding wraps the icon and dialog, while the caller's modifier goes only
        // to the inner icon.
        Box(modifier = Modifier.padding(8.dp)) {
            // Only the current badge and a click callback reach the stateless icon, so it never
            // touches the view model directly.
            NotificationHubIcon(
                modifier = modifier,
                context = context,
                localizedResources = localizedResources,
                badge = viewModel.uiState.badge,
                onClick = viewModel::onClick,
            )

            val components = LocalComponents.current
            // Confirming both hides the dialog and tells the view model, but back only hides it,
            // so a dismissal by back is never reported.
            components.Dialog(
                visible = onboardingTooltipVisible,
                message = localizedResources.getString(context, NotificationHubStrings.notification_hub_onboarding_tooltip_message),
                confirmActionLabel = localizedResources.getString(context, NotificationHubStrings.notification_hub_onboarding_tooltip_confirm),
                onConfirm = { onboardingTooltipVisible = false; viewModel.onOnboardingTooltipConfirmed() },
                onBack = { onboardingTooltipVisible = false },
                modifier = Modifier,
            )
        }

        // Navigation event handling
        viewModel.uiState.event?.let { event ->
            LaunchedEffect(event) {
                // The effect is keyed on the event, so it restarts only when a different event
                // value arrives. The event is reported handled before the branch runs.
                viewModel.onEventHandled(event)
                when (event) {
                    IconEvent.OpenNotificationHub -> NotificationHubActivity.start(context)
                    // Only this sets the tooltip visible; back press and confirm hide it locally,
                    // and confirm is also passed to the view model.
                    IconEvent.ShowOnboardingTooltip -> onboardingTooltipVisible = true
                }
            }
        }
    }
}

/**
 * Takes plain values instead of a view model, so it can be drawn with any badge and click action.
 */
@Composable
fun NotificationHubIcon(
    modifier: Modifier = Modifier,
    context: Context,
    localizedResources: LocalizedResources,
    badge: Badge,
    onClick: () -> Unit,
) {
    // The clickable modifier is applied before the padding, so the 12dp by 4dp padded area also
    // takes clicks.
    BadgedBox(
        badge = {
            when (badge) {
                is Badge.Counter -> NotificationHubIconCounterBadge(badge.count)
                Badge.Onboarding -> NotificationHubIconOnboardingBadge()
                // None draws nothing, leaving only the bare icon.
                Badge.None -> {} // No need to show anything if no badge present.
            }
        },
        modifier = modifier.clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 4.dp),
    ) {
        // The tint comes from the design tokens, and the content description is localized through
        // the same resources as the dialog text.
        Icon(
            painter = painterResource(id = NotificationHubDrawables.ic_notification_hub_notification),
            contentDescription = localizedResources.getString(context, NotificationHubStrings.notification_hub_icon_content_description),
            tint = LocalTokens.current.iconGlobalPrimary,
        )
    }
}

/********/
/* Badges */
/********/

@Composable
private fun NotificationHubIconCounterBadge(count: String) {
    // The count arrives as a ready-made string, for example "999" in the preview. The offset moves
    // the badge 6dp left and 4dp down onto the icon, and the test tag lets UI tests find it.
    CounterBadge(
        count,
        Modifier
            .offset(x = (-6).dp, y = 4.dp)
            .testTag("NotificationHubIconCounterBadge"),
    )
}

/**
 * This badge is shifted 10dp left rather than 6dp, with its own test tag for UI tests.
 */
@Composable
private fun NotificationHubIconOnboardingBadge() {
    OnboardingBadge(
        Modifier
            .offset(x = (-10).dp, y = 4.dp)
            .testTag("NotificationHubIconOnboardingBadge"),
    )
}

/*******/
/* Preview */
/*******/

@PreviewLightDark
@Composable
private fun NotificationHubIconCounterBadgePreview() {
    // Each preview wraps its content in the theme built from designSystemPreview so that design
    // tokens resolve.
    NotificationHubTheme(designSystemPreview) {
        Card {
            NotificationHubIconCounterBadge(
                count = "999",
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun NotificationHubIconNoneBadgePreview() {
    // Badge.None draws nothing, so this preview shows only the bare icon, with no tint and no
    // content description.
    NotificationHubTheme(designSystemPreview) {
        Card {
            Box(
                modifier = Modifier.padding(6.dp),
            ) {
                Icon(
                    painter = painterResource(id = NotificationHubDrawables.ic_notification_hub_notification),
                    contentDescription = null,
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun NotificationHubIconOnboardingBadgePreview() {
    // Only the onboarding badge is drawn here, without the icon under it.
    NotificationHubTheme(designSystemPreview) {
        Card {
            Box(
                modifier = Modifier.padding(6.dp),
            ) {
                NotificationHubIconOnboardingBadge()
            }
        }
    }
}
