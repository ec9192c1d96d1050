/*
 * Serializable SMS verification response; every field is optional, so absent keys decode to null,
 * or to false for reachedSentLimit.
 */
package com.norravia.phoneverification.impl

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SmsVerificationData(

    @SerialName(value = "status")
    val status: String? = null,

    @SerialName(value = "message")
    val message: String? = null,

    @SerialName(value = "phone")
    val phone: String? = null,

    @SerialName(value = "verificationStatus")
    val verificationStatus: String? = null,

    @SerialName(value = "reachedSentLimit")
    val reachedSentLimit: Boolean? = false,

) {

    /**
     * Exact, case-sensitive match; a null status gives false.
     */
    val isOk: Boolean
        get() = status == "ok"

}
