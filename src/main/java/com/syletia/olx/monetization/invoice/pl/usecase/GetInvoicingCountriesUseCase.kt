package com.syletia.olx.monetization.invoice.pl.usecase

import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.domain.usecase.executeUseCase
import com.syletia.olx.monetization.invoice.model.InvoicingCountries

/**
 * Open so it can be replaced; the countries request is wrapped by executeUseCase so the caller
 * receives a Result.
 */
open class GetInvoicingCountriesUseCase(private val api: MonetizationApi) {

    open suspend operator fun invoke(): Result<InvoicingCountries> = executeUseCase { api.getInvoicingCountries() }
}
