package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The payment phone number the user gives (`providers/qiwionline/phonenumber/`). */
@Serializable
class PhoneNumber(@SerialName("phone_number") val phoneNumber: String?)
