package com.norravia.buyoptions

/**
 * The ways to buy an ad offered on the buy options screen: delivered through the checkout, or in
 * person after contacting the seller (pickup at the ad's place). Stored by name (BuyOptionSerializer).
 */
enum class BuyOption {
    DELIVERY,
    IN_PERSON,
}
