package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's saved payment phone number (`providers/qiwionline/phonenumber/`); its fields come with the screens that read them. */
@Serializable
class PhoneNumberResponse(val data: Data = Data()) {
    @Serializable
    class Data(@SerialName("phone_number") val phoneNumber: String = "")
}
