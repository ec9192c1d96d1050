package com.norravia.buyoptions

/** What the buy options screen is asked to go on to. */
enum class BuyOptionsContinuation {
    Checkout,
}
