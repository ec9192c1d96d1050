package com.norravia.useraccounts.dac7.form

import app.account.dac7.SoloEntrepreneurType
import com.fixeads.olxportugal.R

/*
 * Written from its callers (Dac7NavHost, DAC7FormScreen, Dac7FormContent.java): which kind of user
 * fills the DAC7 form, and the five sections' titles and subtitles (DAC7Section shows getOrder() as the
 * subtitle's string, as SoloEntrepreneurType gives it) the form shows for it. The bank-details section
 * is the user kind's (SoloEntrepreneurType; the only kind the code names).
 */
sealed class DAC7Form(val bankDetails: Dac7FormSection) {
    val userDetails: Dac7FormSection = Section(R.string.dac7_user_details_section_title, R.string.dac7_user_details_section_subtitle)
    val addressSection: Dac7FormSection = Section(R.string.dac7_address_section_title, R.string.dac7_address_section_subtitle)
    val taxDetails: Dac7FormSection = Section(R.string.dac7_tax_details_section_title, R.string.dac7_tax_details_section_subtitle)
    val residency: Dac7FormSection = Section(R.string.dac7_residency_section_title, R.string.dac7_residency_section_subtitle)

    data object SoloEntrepreneur : DAC7Form(SoloEntrepreneurType.INSTANCE)

    private class Section(private val titleRes: Int, private val subtitleRes: Int) : Dac7FormSection {
        override fun getTitle(): Int = titleRes
        override fun getIconRes(): Int? = null
        override fun getOrder(): Int = subtitleRes
    }
}
