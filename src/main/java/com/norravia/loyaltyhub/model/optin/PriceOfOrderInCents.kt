/*
 * Serializable wrapper holding an order price as a whole number of cents.
 */
package com.norravia.loyaltyhub.model.optin

import kotlinx.serialization.Serializable

@Serializable
data class PriceOfOrderInCents internal constructor(val priceOfOrderInCents: Int)
