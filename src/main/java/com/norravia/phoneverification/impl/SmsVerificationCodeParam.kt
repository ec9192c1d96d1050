/*
 * Serializable request body carrying one SMS verification code under the key code.
 */
package com.norravia.phoneverification.impl

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SmsVerificationCodeParam(

    @SerialName(value = "code")
    val code: String

)
