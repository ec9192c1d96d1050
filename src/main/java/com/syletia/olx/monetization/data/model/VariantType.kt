package com.syletia.olx.monetization.data.model

/** The kind of a promotion variant or package: middle, premium, business, mega or seller take rate. */
enum class VariantType {
    MIDDLE,
    PREMIUM,
    BUSINESS,
    MEGA,
    SELLER_TAKE_RATE;

    companion object
}
