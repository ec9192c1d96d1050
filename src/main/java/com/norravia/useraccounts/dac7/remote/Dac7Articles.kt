/*
 * Serializable pair of optional article strings, null when absent from input.
 */
package com.norravia.useraccounts.dac7.remote

import kotlinx.serialization.Serializable

@Serializable
data class Dac7Articles(
    val learnWhy: String? = null,
    val learnMore: String? = null
)
