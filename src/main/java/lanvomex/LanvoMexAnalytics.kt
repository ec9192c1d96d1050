/*
 * Extension functions on TrackingScope that add checkout and delivery analytics fields to its map,
 * each under fixed keys. Most of them write nothing when their input is null, while the flag,
 * error, page and shipping helpers always write. The monthly payment and delivery amounts are
 * divided by 100, but the take rate values are written unchanged.
 */
package lanvomex

import com.norravia.common.data.openapi.Ad
import tracking.TrackingScope
import pl.velvolin.features.lanvomex.domain.model.CardType
import pl.velvolin.features.lanvomex.domain.model.Installments
import pl.velvolin.features.lanvomex.domain.model.ShippingMethods
import pl.velvolin.features.lanvomex.domain.model.Transaction

internal fun TrackingScope.putCardType(isPayout: Boolean) {
    map += "card_type" to if (isPayout) "payouts" else "payments"
}

fun TrackingScope.putDeliveryPriceDisplayed(isDeliveryPriceDisplayed: Boolean) {
    map += "is_delivery_price_displayed" to if (isDeliveryPriceDisplayed) 1 else 0
}

/**
 * Uses joinToString's default ", " separator, so an empty list is written as an empty string.
 */
internal fun TrackingScope.putErrorType(errors: List<String>) {
    map += "error_type" to errors.joinToString()
}

fun TrackingScope.putInstallmentsAmount(installments: Installments?) {
    installments?.let {
        it.value.let {
            map += "installments_amount" to it
        }
    }
}

/**
 * Takes the type of the first preselected method. is_prefilled is always written:
 * "delivery_method" when such a type exists, otherwise an empty string.
 */
fun TrackingScope.putShippingMethods(shippingMethods: ShippingMethods?) {
    val field = shippingMethods?.methods?.firstOrNull {
        it.isPreselected
    }?.type

    field?.let {
        map += "preselected_provider" to it.name
    }
    map += "is_prefilled" to listOfNotNull(
        "delivery_method".takeIf { field != null },
    ).joinToString()
}

/**
 * item_qty is the largest allowed quantity, or 1 when the list is empty. The label makes map refer
 * to the TrackingScope and not to the Ad receiver of run.
 */
fun TrackingScope.putItemQty(ad: Ad?) {
    ad?.run {
        this@putItemQty.map += "item_qty" to (allowedQuantity.maxOrNull() ?: 1)
    }
}

fun TrackingScope.putItemQtySelected(qty: Int?) {
    qty?.let {
        map += "item_qty_selected" to it
    }
}

internal fun TrackingScope.putDeliveryPurchaseLastPage(lastPageName: String) {
    map += "delivery_purchase_last_page" to lastPageName
}

/**
 * For example, 12345 is written as 123, because integer division drops the remainder.
 */
fun TrackingScope.putMonthlyPayment(monthlyPayment: Int?) {
    monthlyPayment?.let {
        map += "monthly_payment" to it / 100
    }
}

internal fun TrackingScope.putPackageWeight(weight: Int?) {
    weight?.let {
        map += "package_weight" to it
    }
}

fun TrackingScope.putDeliveryPaymentType(deliveryPaymentType: Transaction.PaymentMethod?) {
    deliveryPaymentType?.let {
        map += "delivery_payment_type" to it.name
    }
}

fun TrackingScope.putBuyerDelivery(isReturning: Boolean) {
    map += "buyer_delivery" to if (isReturning) "returning" else "new"
}

/**
 * A null isEnabled is still written, so the key is present with a null value.
 */
internal fun TrackingScope.putSellWithDelivery(isEnabled: Boolean?) {
    map += "sell_with_delivery" to isEnabled
}

/**
 * delivery_fee uses the first commission whose cardType equals deliveryType's name. A null
 * deliveryType or no match gives 0, and an amount of 250 gives 2.
 */
fun TrackingScope.putDeliveryFee(transaction: Transaction?, deliveryType: CardType?) {
    transaction?.let {
        map += "delivery_cost" to it.cost.delivery.amount / 100
        map += "delivery_fee" to ((it.cost.cardCommissions.firstOrNull { commission ->
            commission.cardType == deliveryType?.name
        }?.amount ?: 0) / 100)
    }
}

fun TrackingScope.putSelectedProvider(shippingMethod: Transaction.ShippingMethod?) {
    shippingMethod?.let {
        map += "selected_provider" to it.name
    }
}

/**
 * Unlike the delivery amounts, take_rate_fixed is not divided by 100.
 */
internal fun TrackingScope.putTakeRate(transaction: Transaction?) {
    transaction?.let {
        map += "take_rate" to it.takeRate.percent
        map += "take_rate_fixed" to it.takeRateFee.amount
    }
}

internal fun TrackingScope.putAdTransaction(transaction: Transaction?) {
    transaction?.let {
        map += "ad_id" to it.ad.id
        map += "delivery_transaction_id" to it.id
    }
}
