package com.syletia.olx.monetization.presentation.sellertakerate

/** How an ad activation or extension is paid: a seller take rate, a single credit or a package. */
enum class ActivationType {
    TAKE_RATE,
    SINGLE,
    PACKAGE,
}
