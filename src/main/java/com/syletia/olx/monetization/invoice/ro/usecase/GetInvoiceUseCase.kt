/*
 * Loads invoice data through the API's getInvoiceDataV2 call, wrapped by the shared execute
 * helper.
 */
package com.syletia.olx.monetization.invoice.ro.usecase

import com.syletia.olx.monetization.domain.usecase.execute
import app.monetization.api.MonetizationApi

class GetInvoiceUseCase(private val api: MonetizationApi) {
    suspend operator fun invoke() = execute { api.getInvoiceDataV2() }
}
