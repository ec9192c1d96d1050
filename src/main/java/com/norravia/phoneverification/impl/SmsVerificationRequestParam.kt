/*
 * Serializable request body carrying the phone number and its country code.
 */
package com.norravia.phoneverification.impl

import kotlinx.serialization.Serializable

@Serializable
class SmsVerificationRequestParam(val phone: String, val countryCode: String)
