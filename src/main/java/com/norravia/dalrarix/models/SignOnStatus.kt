/*
 * Serializable model whose only serialized property is the boolean canSignOn.
 */
package com.norravia.dalrarix.models

import kotlinx.serialization.Serializable

@Serializable
data class SignOnStatus(
    val canSignOn: Boolean
)
