package com.syletia.olx.monetization.invoice.pl.usecase

import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.domain.usecase.safeIOCall
import com.syletia.olx.monetization.invoice.model.InvoicingCountries

/**
 * Open so it can be replaced; the countries request is wrapped by safeIOCall so the caller
 * receives a Result.
 */
open class GetInvoicingCountriesUseCase(private val api: MonetizationApi) {

    open suspend operator fun invoke(): Result<InvoicingCountries> = safeIOCall { api.getInvoicingCountries() }
}
