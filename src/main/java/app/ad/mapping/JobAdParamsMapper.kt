/*
 * Reads typed values out of an ad's parameter list. It picks out contract type, job type and
 * salary parameters, formats salary ranges with translated currency codes, and leaves the other
 * params for generic display. The country code decides whether "type" counts as contract type and
 * whether a salary is marked net.
 */
package app.ad.mapping

import com.norravia.common.core.Country
import com.norravia.common.data.openapi.parameters.AdParam
import com.syletia.jobs.common.jobad.models.JobAdSalaryIncome
import com.syletia.jobs.common.jobad.models.JobAdSalaryPeriod

internal class JobAdParamsMapper(
    private val currencyMap: Map<String, String>,
    private val country: Country
) {

    /**
     * Strips contract and job type keys, the UA flags, salary and industry, so getDisplayValues
     * shows only the remaining params.
     */
    fun filterParams(adParams: List<AdParam>): List<AdParam> {
        return adParams.filter {
            it.key !in contractTypeKeys &&
            it.key !in jobTypeKeys &&
            it.key != "ua_people" &&
            it.key != "without_polish"
        }.filter {
            it.key != "salario" && it.type != "salary" && it.key != "industry"
        }.filter {
            it.key != "tipo_de_emprego" && it.key != "tipo_de_contrato" && it.key != "type"
        }
    }

    /**
     * Whole numbers print without decimals: 3000.0 gives "3000", while 12.5 gives "12.50" using
     * the default locale's decimal separator.
     */
    fun formatNumber(number: Double): String {
        val longValue = number.toLong()
        return if (number.compareTo(longValue) == 0) {
            longValue.toString()
        } else {
            "%.2f".format(number)
        }
    }

    fun translateKey(key: String): String {
        return currencyMap[key] ?: key
    }

    fun getDisplayValues(adParams: List<AdParam>): List<String> {
        // Checkbox params show their label or joined keys; every other type shows its name, or an
        // empty string.
        return filterParams(adParams).map { param ->
            if (param.type == "checkboxes") {
                getParamValue(param)
            } else {
                param.name.orEmpty()
            }
        }
    }

    fun getContractType(adParams: List<AdParam>): String {
        // Bulgarian ads treat the "type" key as contract type. getJobType skips that same case, so
        // one "type" param never fills both fields.
        val contractType = adParams.find { it.key in contractTypeKeys || (it.key == "type" && country.code == "bg") }
        return contractType?.let { getParamValue(it) }.orEmpty()
    }

    fun getJobType(adParams: List<AdParam>): String {
        val jobType = adParams.find { it.key in jobTypeKeys && !(it.key == "type" && country.code == "bg") }
        return jobType?.let { getParamValue(it) }.orEmpty()
    }

    /**
     * Prefers a String "label"; otherwise a "key" list such as ["a","b"] gives "a,b", with nulls
     * printed as "null", and anything else gives an empty string.
     */
    fun getParamValue(param: AdParam): String {
        val label = param.value["label"] as? String

        // The "key" list is only joined when every element is a string (or null)
        val keyList = param.value["key"] as? List<*>
        val keys = keyList?.let { list ->
            list.filter { it == null || it is String }.takeIf { it.size == list.size }
        }
        return label ?: keys?.joinToString(",").orEmpty()
    }

    fun getSalaryIncome(adParams: List<AdParam>): JobAdSalaryIncome {
        if (listOf("uz").any { it.equals(country.code, ignoreCase = true) }) {
            return if ("bg".equals(country.code, ignoreCase = true)) JobAdSalaryIncome.NET else JobAdSalaryIncome.NONE
        }
        // A true "gross" flag wins; otherwise Bulgaria defaults to net and other countries get no
        // income label.
        val salaryParam = findSalaryParam(adParams)
        val isGross = salaryParam?.value?.get("gross") as? Boolean ?: false
        val isBulgaria = "bg".equals(country.code, ignoreCase = true)
        return when {
            isGross -> JobAdSalaryIncome.GROSS
            isBulgaria -> JobAdSalaryIncome.NET
            else -> JobAdSalaryIncome.NONE
        }
    }

    fun getSalaryPeriod(adParams: List<AdParam>): JobAdSalaryPeriod {
        // Only "monthly" and "hourly" map to periods; a missing param or any other value gives
        // NONE.
        val type = findSalaryParam(adParams)?.value?.get("type") as? String
        return when (type) {
            "monthly" -> JobAdSalaryPeriod.MONTHLY
            "hourly" -> JobAdSalaryPeriod.HOURLY
            else -> JobAdSalaryPeriod.NONE
        }
    }

    fun getSalaryRange(adParams: List<AdParam>): String? {
        val salaryParam = findSalaryParam(adParams)
        // Bounds count only when stored as Double; an Int or String value is treated as absent.
        val minSalary = salaryParam?.value?.get("from") as? Double
        val maxSalary = salaryParam?.value?.get("to") as? Double
        val salaryUnit = salaryParam?.value?.get("currency") as? String

        return formatSalaryRange(minSalary, maxSalary, salaryUnit)
    }

    fun findSalaryParam(adParams: List<AdParam>): AdParam? {
        return adParams.find { it.type == "salary" || it.key == "salario" }
    }

    /**
     * From 3000.0, 4500.5 and "EUR" it builds "3000 - 4500.50 " plus the translated code. A single
     * bound gets no dash, and a unit without any bound gives null.
     */
    fun formatSalaryRange(minSalary: Double?, maxSalary: Double?, salaryUnit: String?): String? {
        val builder = StringBuilder()
        val hasRange = minSalary != null && maxSalary != null
        val hasSalary = minSalary != null || maxSalary != null

        minSalary?.let { builder.append(formatNumber(it)) }
        if (hasRange) builder.append(" - ")
        maxSalary?.let { builder.append(formatNumber(it)) }
        if (hasSalary && salaryUnit != null) builder.append(" ${translateKey(salaryUnit)}")

        return if (builder.isNotEmpty()) builder.toString() else null
    }

    fun hasUaPeople(adParams: List<AdParam>): Boolean {
        return adParams.any { it.key == "ua_people" || it.key == "without_polish" }
    }

    companion object {
        private val contractTypeKeys = listOf("agreement", "tip_contract", "job_type", "tipo_de_contrato")
        private val jobTypeKeys = listOf("type", "job_timing", "tipo_de_emprego", "employment")
    }
}
