/*
 * Turns a SalaryValueParam into display strings through lazy properties filled by companion
 * helpers, with settings fetched from a Hilt entry point on the application context. value is the
 * formatted minimum salary, or the maximum when the minimum is missing or empty. label adds the
 * maximum as a range and the translated currency. The display texts append a qualifier and the
 * salary-type label from buildSalaryText. The locale's country decides the qualifier: an Uzbek
 * locale turns off net-allowed, and a Bulgarian one picks the cp_netto string.
 */
package com.norravia.common.data.openapi.parameters

import android.content.Context
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.parameters.ParamView.ParamSettings
import dagger.hilt.EntryPoints
import app.format2.PriceFormatter
import app.drawable.StringResources

class SalaryParamView(private val context: Context, private val salaryValueParam: SalaryValueParam) :
    ParamView {

    companion object {

        private fun createSettings(view: SalaryParamView): ParamSettings =
            EntryPoints.get(view.context.applicationContext, ParamSettings::class.java)!!

        private fun formatMin(view: SalaryParamView): String? =
            PriceFormatter.format(view.salaryValueParam.minSalary, view.settings.locale)

        private fun formatMax(view: SalaryParamView): String? =
            PriceFormatter.format(view.salaryValueParam.maxSalary, view.settings.locale)

        private fun readGross(view: SalaryParamView): Boolean = view.salaryValueParam.grossEnabled

        private fun readCurrency(view: SalaryParamView): String = view.salaryValueParam.currency

        private fun readSalaryType(view: SalaryParamView): SalaryValueParam.SalaryType? =
            view.salaryValueParam.salaryType

        /**
         * Country codes are compared to the locale country ignoring case; for a listed country the
         * flag is false whatever the param says.
         */
        private fun checkNetAllowed(view: SalaryParamView): Boolean {
            val deniedCountries =
                listOf(
                    Country.Uzbekistan.code
                )
            val country = view.settings.locale.country
            if (deniedCountries.any { it.equals(country, ignoreCase = true) }) return false
            return view.salaryValueParam.netAllowed
        }

        private fun checkBulgaria(view: SalaryParamView): Boolean {
            val bulgaria = Country.Bulgaria.code
            return bulgaria.equals(view.settings.locale.country, ignoreCase = true)
        }

        private fun readValueText(view: SalaryParamView): String =
            view.formattedFrom?.takeIf { it.isNotEmpty() } ?: view.formattedMax.orEmpty()

        private fun buildLabel(view: SalaryParamView): String =
            buildString {
                append(view.value)
                // The range is added only when both ends are present: "3 000", "5 000" and "EUR"
                // give "3 000 - 5 000 EUR", while a value taken from the maximum alone gives "5
                // 000 EUR".
                if (view.hasValueAndMax()) {
                    append(" - ${view.formattedMax}")
                }
                append(" ${view.translateUnit(view.currency)}")
            }

        private fun buildDisplayText(view: SalaryParamView): String =
            if (view.value.isNotEmpty()) {
                "${view.label} ${view.buildSalaryText()}"
            } else {
                ""
            }

        private fun buildFullDisplayText(view: SalaryParamView): String =
            if (view.value.isNotEmpty()) {
                "${view.label} ${view.buildSalaryText(true)}"
            } else {
                ""
            }

        /**
         * Holds only the qualifier and type label, without any amount.
         */
        private fun buildRawValue(view: SalaryParamView): String = view.buildSalaryText()
    }

    private val settings: ParamSettings by lazy { createSettings(this) }
    val formattedFrom: String? by lazy { formatMin(this) }
    val formattedMax: String? by lazy { formatMax(this) }
    private val currency: String by lazy { readCurrency(this) }
    private val grossEnabled: Boolean by lazy { readGross(this) }
    private val salaryType: SalaryValueParam.SalaryType? by lazy { readSalaryType(this) }
    private val netAllowed: Boolean by lazy { checkNetAllowed(this) }
    private val bulgaria: Boolean by lazy { checkBulgaria(this) }
    private val valueText: String by lazy { readValueText(this) }
    override val value get() = valueText
    override val label: String by lazy { buildLabel(this) }
    override val displayText: String by lazy { buildDisplayText(this) }
    override val rawValue: String by lazy { buildRawValue(this) }
    private val fullDisplayText: String by lazy { buildFullDisplayText(this) }
    /**
     * secondaryText uses the ad-details form of the type label.
     */
    override val secondaryText get() = fullDisplayText
    val isNetAllowed get() = netAllowed
    val isBulgaria get() = bulgaria
    val isGrossEnabled get() = grossEnabled

    private fun translateUnit(unit: String): String = settings.unitTranslations[unit] ?: unit

    fun buildSalaryText(isAdDetails: Boolean = false): String {
        val sequence: String =
            buildString {
                val type = salaryValueParam.salaryType
                // Net-allowed is checked first, so the Bulgaria qualifier appears only when net is
                // not allowed; with neither, no qualifier is added.
                when {
                    isNetAllowed -> {
                        append(context.getString(StringResources.gross))
                    }

                    isBulgaria -> {
                        append(context.getString(StringResources.cp_netto))
                    }
                }
                if (type != null && type.hasLabel) {
                    append(" ")
                    append(
                        if (isAdDetails) {
                            // isAdDetails picks the ad-details label resource instead of the
                            // normal one.
                            context.getString(type.adDetailsLabelRes)
                        } else {
                            context.getString(type.labelRes)
                        },
                    )
                }
            }
        // Trimming drops the leading space left when no qualifier was added, so " monthly" becomes
        // "monthly".
        return sequence.trim { it <= ' ' }
    }

    /**
     * Null and empty count alike, so both ends need visible text for the label to show a range.
     */
    fun hasValueAndMax(): Boolean = !formattedFrom.isNullOrEmpty() && !formattedMax.isNullOrEmpty()
}
