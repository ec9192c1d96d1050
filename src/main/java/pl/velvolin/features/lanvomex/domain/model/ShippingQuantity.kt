package pl.velvolin.features.lanvomex.domain.model

/*
 * One row of the delivery quantity picker (nowhere in the tree; written from QuantityPicker, its only caller): a quantity
 * and the price of that many items at the ad's unit price (whole units, as PurchaseDetailsViewModel multiplies it).
 */
class ShippingQuantity(unitPrice: Int, val quantity: Int) {
    val price: Int = unitPrice * quantity
}
