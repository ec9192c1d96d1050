package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.Serializable

/** The user's saved payment phone number (`providers/qiwionline/phonenumber/`); its fields come with the screens that read them. */
@Serializable
class PhoneNumberResponse
