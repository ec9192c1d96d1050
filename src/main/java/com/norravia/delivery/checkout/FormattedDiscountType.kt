package com.norravia.delivery.checkout

/** Why a checkout price is lowered: a reward the user earned, or a marketing campaign. */
enum class FormattedDiscountType {
    REWARD,
    CAMPAIGN,
}
