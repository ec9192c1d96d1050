package com.norravia.delivery.checkout

/** Which discount note the checkout shows under the prices (FormattedAdCosts.discountDisclaimerType). */
enum class DiscountDisclaimerType {
    NO_DISCOUNT,
    REWARD_SAFETY_PACKAGE_DELIVERY,
    REWARD_SAFETY_PACKAGE_MARKETING_DISCOUNT,
    REWARD_SAFETY_PACKAGE,
    MARKETING_DISCOUNT,
    REWARD_DELIVERY,
    UNKOWN,
}
