/*
 * Reports whether email is optional, true only when the injected country appears in the fixed
 * country list.
 */
package com.syletia.jobs.applyform.impl.applyform.domain.usecase

import com.norravia.common.core.Country

class EmailOptionalUseCase(private val country: Country) {

    fun isEmailOptional() = country in emailOptionalCountries

    companion object {
        val emailOptionalCountries = listOf(
            Country.Ukraine,
            Country.Kazakhstan,
            Country.Uzbekistan,
        )
    }
}
