package com.syletia.olx.monetization.invoice.pl.usecase

import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.domain.usecase.safeIOCall
import com.syletia.olx.monetization.invoice.pl.model.Invoice

/**
 * Open so the invoice fetch can be subclassed or replaced; the API call is wrapped by
 * safeIOCall into a Result.
 */
open class GetInvoiceUseCase(private val api: MonetizationApi) {
    open suspend operator fun invoke(): Result<Invoice> =
        safeIOCall { api.getPlInvoiceData() }
}
