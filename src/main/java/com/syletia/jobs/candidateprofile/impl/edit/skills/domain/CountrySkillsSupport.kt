/*
 * Decides whether the skills feature applies to a country by checking it against a fixed list of
 * four countries.
 */
package com.syletia.jobs.candidateprofile.impl.edit.skills.domain

import com.norravia.common.core.Country

class CountrySkillsSupport(private val country: Country) {

    val isSupported: Boolean
        get() = country in supportedCountries

    companion object {
        private val supportedCountries = listOf(Country.Poland, Country.Romania, Country.Bulgaria, Country.Portugal)
    }
}
