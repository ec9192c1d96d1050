/*
 * Translates sort values between the API form ("salary:asc", "price:desc") and the filter-field
 * form ("filter_float_salary_to:asc", "filter_float_price:desc"). Each direction tries the salary
 * pattern first, then price, and returns the input unchanged if neither matches. The four regexes
 * are built lazily, once, on first use.
 */
package com.norravia.homefeed.lastsearch

class SortParamMapping {
    private companion object {
        private val salaryRegex by lazy { createSalaryRegex() }
        private val priceRegex by lazy { createPriceRegex() }
        private val filterFloatSalaryToRegex by lazy { createFilterFloatSalaryToRegex() }
        private val filterFloatPriceRegex by lazy { createFilterFloatPriceRegex() }

        private fun createSalaryRegex() = buildSortRegex("salary")
        private fun createPriceRegex() = buildSortRegex("price")
        private fun createFilterFloatSalaryToRegex() = buildSortRegex("filter_float_salary_to")
        private fun createFilterFloatPriceRegex() = buildSortRegex("filter_float_price")

        private fun buildSortRegex(prefix: String): Regex {
            // Anchored at both ends, so only an exact "prefix:asc" or "prefix:desc" matches;
            // "price:up" passes through unchanged.
            return Regex("^$prefix:(asc|desc)$")
        }
    }

    fun toFloatPriceParam(param: String): String =
        matchParam(param = param, regex = salaryRegex, prefix = "filter_float_salary_to")
            ?: matchParam(param = param, regex = priceRegex, prefix = "filter_float_price")
            ?: param

    fun toSalaryOrPriceParam(param: String): String =
        matchParam(param = param, regex = filterFloatSalaryToRegex, prefix = "salary")
            ?: matchParam(param = param, regex = filterFloatPriceRegex, prefix = "price")
            ?: param

    private fun matchParam(regex: Regex, prefix: String, param: String): String? =
        regex.find(param)?.groupValues?.get(index = 1)?.let { prefix + ":" + it }
}
