/*
 * Maps each delivery or order state to fixed string resources for a title, optional body text and
 * optional clickable text, plus a StatusTone chosen per instance. Subclasses take only the tone,
 * so the strings are fixed per type, while data-class equality and copy depend on the tone alone.
 * Callers pick a subclass and read titleRes, textRes and clickableTextRes to render it. A null
 * resource means that piece is absent.
 */
package delivery

import androidx.annotation.StringRes
import app.drawable.StringResources

/**
 * titleRes is always set. textRes and clickableTextRes default to null, so subclasses that omit
 * them have no body or clickable text.
 */
sealed class DeliveryStatus(@StringRes val titleRes: Int,
                            @StringRes val textRes: Int? = null,
                            @StringRes val clickableTextRes: Int? = null) {

    /**
     * Abstract, so every subclass must take its tone as a constructor property, which also makes
     * the tone part of equals, hashCode and toString.
     */
    abstract val group : StatusTone

    data class AwaitingAcceptance(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_awaiting_acceptance_title,
        StringResources.dlv_dop_order_status_awaiting_acceptance_text
    )

    data class AwaitingSellersConfirmation(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_awaiting_sellers_confirmation_title,
        StringResources.dlv_dop_order_status_awaiting_sellers_confirmation_text
    )

    /**
     * Shares the generic unknown title, with no text, with DeliveryNotTrackable, PackageDelivered,
     * PackageRejected, PayoutNotTrackable and Unknown. On screen these six look alike, and only
     * their group tone can differ.
     */
    data class DeliveryCanceled(override val group: StatusTone) : DeliveryStatus(StringResources.dlv_status_unknown)

    data class DeliveryNotTrackable(override val group: StatusTone) : DeliveryStatus(StringResources.dlv_status_unknown)

    /**
     * The only state that passes all three resources, so it alone has clickable text after its
     * body.
     */
    data class OrderCanceled(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_order_canceled_title,
        StringResources.dlv_dop_order_status_order_canceled_text,
        StringResources.dlv_dop_order_status_order_canceled_text_clickable_text
    )

    data class OrderConfirmed(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_order_confirmed_title,
        StringResources.dlv_dop_order_status_order_confirmed_text
    )

    data class OrderRejected(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_order_rejected_title,
        StringResources.dlv_dop_order_status_order_rejected_text
    )

    data class PackageDelivered(override val group: StatusTone) : DeliveryStatus(StringResources.dlv_status_unknown)

    data class PackageDeliveredPayoutSent(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_package_delivered_payout_sent_title,
        StringResources.dlv_dop_order_status_package_delivered_payout_sent_text
    )

    data class PackageDeliveredWaitingPickup(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_package_delivered_waiting_pickup_title,
        StringResources.dlv_dop_order_status_package_delivered_waiting_pickup_text
    )

    data class PackageInTransit(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_package_in_transit_title,
        StringResources.dlv_dop_order_status_package_in_transit_text
    )

    /**
     * Uses the posted-waiting-for-pickup strings rather than a resource set named after
     * PackagePosted itself.
     */
    data class PackagePosted(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_package_posted_waiting_for_pickup_title,
        StringResources.dlv_dop_order_status_package_posted_waiting_for_pickup_text
    )

    data class PackageRejected(override val group: StatusTone) : DeliveryStatus(StringResources.dlv_status_unknown)

    data class ParcelSendTimeExpired(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_time_for_sending_parcel_expired_title,
        StringResources.dlv_dop_order_status_time_for_sending_parcel_expired_text
    )

    data class PayoutNotTrackable(override val group: StatusTone) : DeliveryStatus(StringResources.dlv_status_unknown)

    data class PickupTimeExpired(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_package_pickup_time_expired_title,
        StringResources.dlv_dop_order_status_package_pickup_time_expired_text
    )

    data class SaleConfirmTimeExpired(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_sale_confirm_time_expired_title,
        StringResources.dlv_dop_order_status_sale_confirm_time_expired_text
    )

    data class ShippingLabelReadyAwaitingShipment(override val group: StatusTone) : DeliveryStatus(
        StringResources.dlv_dop_order_status_shipping_label_ready_awaiting_shipment_title,
        StringResources.dlv_dop_order_status_shipping_label_ready_awaiting_shipment_text
    )

    /**
     * The only subclass with a default tone, so Unknown() can be built without one. Its explicit
     * null matches the base default for textRes.
     */
    data class Unknown(override val group: StatusTone = StatusTone.Unknown) : DeliveryStatus(StringResources.dlv_status_unknown, null)
}
