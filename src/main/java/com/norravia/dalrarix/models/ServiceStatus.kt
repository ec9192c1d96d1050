/*
 * Serializable wrapper that nests an EnabledServices value under a property named data.
 */
package com.norravia.dalrarix.models

import kotlinx.serialization.Serializable

@Serializable
data class ServiceStatus(
    val data: EnabledServices
)
