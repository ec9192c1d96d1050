/*
 * Holds a postal address as a serializable value whose seven parts are all optional and default to
 * null.
 */
package com.norravia.delivery.orders.domain

import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding accept input that omits any field.
 */
@Serializable
data class Address(
    val countyName: String? = null,
    val cityName: String? = null,
    val postCode: String? = null,
    val addressLine: String? = null,
    val streetName: String? = null,
    val streetNumber: String? = null,
    val unitNumber: String? = null,
)
