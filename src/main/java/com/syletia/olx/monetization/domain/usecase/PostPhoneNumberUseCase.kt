/*
 * Posts a phone number, then reads back the stored one on the IO dispatcher, mapping an empty
 * stored value to null.
 */
package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.data.entity.PhoneNumber

class PostPhoneNumberUseCase(
    private val api: MonetizationApi
) {

    suspend operator fun invoke(phoneNumber: String?) = safeIOCall {
        api.postPhoneNumber(PhoneNumber(phoneNumber))
        api.getPhoneNumber().data.phoneNumber.run { this.ifEmpty { null } }
    }
}
