package lanvomex

import tracking.TrackingScope

/* Whether the posted ad sells with delivery (the posting success screens), under the key putSellWithDelivery writes. */

fun TrackingScope.sellWithDelivery(enabled: Boolean?) = putSellWithDelivery(enabled)

fun TrackingScope.addSellWithDelivery(enabled: Boolean?) = putSellWithDelivery(enabled)
