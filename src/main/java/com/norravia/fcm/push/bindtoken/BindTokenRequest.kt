/*
 * Serializable body that carries a token and its platform string.
 */
package com.norravia.fcm.push.bindtoken

import kotlinx.serialization.Serializable

@Serializable
class BindTokenRequest(
    val token: String,
    val platform: String
)
