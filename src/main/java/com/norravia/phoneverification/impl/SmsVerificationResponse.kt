/*
 * Serializable response wrapper where data and error each default to null when absent.
 */
package com.norravia.phoneverification.impl

import kotlinx.serialization.Serializable

@Serializable
class SmsVerificationResponse(
    val data: SmsVerificationData? = null,
    val error: SmsVerificationError? = null
)
