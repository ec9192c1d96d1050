/*
 * Serializable shape of the SMS verification reply: a data object wrapping the
 * need_sms_verification boolean.
 */
package com.norravia.adverification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AdVerificationResponse(
    @SerialName("data") val data: VerificationResponse
) {
    @Serializable
    class VerificationResponse(
        @SerialName("need_sms_verification") val needSmsVerification: Boolean
    )
}
