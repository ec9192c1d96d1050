/*
 * Shows one NotificationItem from a constant NotificationItemState wrapping a
 * FeedbackRequestMapper whose last argument is false, unlike the true in NotificationItemLambda1.
 * Its five callbacks are the NotificationItemLambda2Action objects, all with empty bodies, so
 * whatever NotificationItem reports through them is dropped.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.syletia.comms.notificationhub.core.NotificationHubTimeStrings
import hubenv.HubEnvironment

internal object NotificationItemLambda2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to recompose: let the composer skip this group.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1477385354, changed, -1, "com.syletia.comms.notificationhub.ui.list.ComposableSingletons\$NotificationItemKt.lambda-2.<anonymous> (NotificationItem.kt:151)")
            }
            // Every other field repeats NotificationItemLambda1, including the one-hour
            // QuantityTextResource and the integers after composer, so the two renderings differ
            // only in that boolean.
            NotificationItem(NotificationItemState(notificationmodel.FeedbackRequestMapper("1", "market-pl-1", "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.", "deeplink", notificationmodel.UiText.QuantityTextResource(NotificationHubTimeStrings.notification_hub_hours_ago, 1L), "26.01.2022, 11:20", "https://cdn.example/v1/files/04oy28ko86q23-COMMS/document", false)), NotificationItemLambda2Action1, NotificationItemLambda2Action2, NotificationItemLambda2Action3, NotificationItemLambda2Action4, NotificationItemLambda2Action5, HubEnvironment, null, composer, 1797560, 128)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
