/*
 * Shows one NotificationItem from a constant NotificationItemState built around a
 * FeedbackRequestMapper whose final flag is true. The five NotificationItemLambda1Action objects,
 * all with empty bodies, are passed as its callbacks, so any callback NotificationItem fires
 * returns without effect. Every argument but composer is fixed, so each run shows the same item.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.syletia.comms.notificationhub.core.NotificationHubTimeStrings
import hubenv.HubEnvironment

internal object NotificationItemLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to recompose: let the composer skip this group.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(985405487, changed, -1, "com.syletia.comms.notificationhub.ui.list.ComposableSingletons\$NotificationItemKt.lambda-1.<anonymous> (NotificationItem.kt:124)")
            }
            // QuantityTextResource pairs the hours-ago resource with a count of 1L. The only
            // argument that differs from NotificationItemLambda2 is the trailing true passed to
            // FeedbackRequestMapper.
            NotificationItem(NotificationItemState(notificationmodel.FeedbackRequestMapper("1", "market-pl-1", "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.", "deeplink", notificationmodel.UiText.QuantityTextResource(NotificationHubTimeStrings.notification_hub_hours_ago, 1L), "26.01.2022, 11:20", "https://cdn.example/v1/files/04oy28ko86q23-COMMS/document", true)), NotificationItemLambda1Action1, NotificationItemLambda1Action2, NotificationItemLambda1Action3, NotificationItemLambda1Action4, NotificationItemLambda1Action5, HubEnvironment, null, composer, 1797560, 128)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
