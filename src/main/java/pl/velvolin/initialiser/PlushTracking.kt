/*
 * Adds push identifiers to a tracking scope. The canonical push id is always set, while the ad id
 * and notification category are set only for pushes carrying chat message extras.
 */
package pl.velvolin.initialiser

import analytics.AdAnalytics
import analytics.setCanonicalPushId
import analytics.setNotificationCategory
import com.solrarel.plush.model.PushExtras
import tracking.TrackingScope

internal fun trackPush(scope: TrackingScope, extras: PushExtras) {
    scope.setCanonicalPushId(extras.canonicalPushId)

    extras.chatMessageExtras?.let {
        AdAnalytics.setAdId(scope, it.data.adId)
        scope.setNotificationCategory(extras.notificationCategory)
    }
}
