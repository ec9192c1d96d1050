/*
 * Fetches a phone number from the monetization API, wrapped in a Result.
 */
package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi

class GetPhoneNumberUseCase(private val api: MonetizationApi) {

    suspend operator fun invoke(): Result<String?> {
        // An empty number becomes null, so callers only need to test for null.
        return execute { api.getPhoneNumber().data.phoneNumber.ifEmpty { null } }
    }
}
