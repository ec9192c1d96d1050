/*
 * Serializable model whose only property is the boolean enableServiceOrders flag.
 */
package com.norravia.dalrarix.models

import kotlinx.serialization.Serializable

@Serializable
data class EnabledServices(
    val enableServiceOrders: Boolean
)
