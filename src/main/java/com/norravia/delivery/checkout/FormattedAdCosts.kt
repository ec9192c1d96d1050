/*
 * Holds preformatted price strings for an ad checkout. It derives which discount disclaimer to
 * show from the discount types on the service and delivery costs. Every field has a default, and
 * the class is Serializable, so the nested cost types must be Serializable too.
 */
package com.norravia.delivery.checkout

import java.io.Serializable

data class FormattedAdCosts(
    val itemPrice: String? = null,
    val servicePrice: FormattedServiceCost? = null,
    val deliveryPrice: FormattedDeliveryCost? = null,
    val totalPrice: String? = null,
    val totalPriceMinusDelivery: String? = null,
    val showDisclaimers: Boolean = true
) : Serializable {
    /**
     * This is recomputed on every read. A missing cost counts the same as a cost with a null
     * discount type. For example, service REWARD with delivery CAMPAIGN gives
     * REWARD_SAFETY_PACKAGE_MARKETING_DISCOUNT. A CAMPAIGN service discount matches no branch and
     * ends at UNKOWN.
     */
    val discountDisclaimerType: DiscountDisclaimerType
        get() {
            return when {
                servicePrice?.discountType == null && deliveryPrice?.discountType == null ->
                    DiscountDisclaimerType.NO_DISCOUNT
                servicePrice?.discountType == FormattedDiscountType.REWARD &&
                    deliveryPrice?.discountType == FormattedDiscountType.REWARD ->
                    DiscountDisclaimerType.REWARD_SAFETY_PACKAGE_DELIVERY
                servicePrice?.discountType == FormattedDiscountType.REWARD &&
                    deliveryPrice?.discountType == FormattedDiscountType.CAMPAIGN ->
                    DiscountDisclaimerType.REWARD_SAFETY_PACKAGE_MARKETING_DISCOUNT
                servicePrice?.discountType == FormattedDiscountType.REWARD
                    && deliveryPrice?.discountType == null ->
                        DiscountDisclaimerType.REWARD_SAFETY_PACKAGE
                servicePrice?.discountType == null && deliveryPrice?.discountType == FormattedDiscountType.CAMPAIGN ->
                    DiscountDisclaimerType.MARKETING_DISCOUNT
                servicePrice?.discountType == null && deliveryPrice?.discountType ==
                    FormattedDiscountType.REWARD -> DiscountDisclaimerType.REWARD_DELIVERY
                else -> DiscountDisclaimerType.UNKOWN
            }
        }
}
