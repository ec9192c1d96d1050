/*
 * Extensions that write an ad's delivery state, its offered carriers and the chosen shipping
 * method into a tracking event's params; unlike putParamOrNull, none of them skips a null value.
 */
package deliverytracking

import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.domain.model.ShippingMethods
import pl.velvolin.features.lanvomex.domain.model.Transaction
import tracking.TrackingScope

/** The ad's delivery state: "enabled" or "disabled". */
val AdDeliveryInfo.state: String
    get() = if (delivery.isEnabled) "enabled" else "disabled"

fun TrackingScope.putState(state: String?) {
    params()["state"] = state
}

/** The offered carriers' names, comma-joined. */
fun TrackingScope.putProviders(shippingMethods: ShippingMethods?) {
    // A missing ShippingMethods or methods list gives null, an empty list gives an empty string,
    // and type names join with no spaces.
    params()["providers"] = shippingMethods?.methods?.joinToString(",") { it.type.name }
}

fun TrackingScope.putShippingMethod(shippingMethod: Transaction.ShippingMethod?) {
    params()["shipping_method"] = shippingMethod?.name
}
