package app.dates

import app.utils.DateUtils

class YearItemsProvider(private val dateUtils: DateUtils) {

    // The base year and the 100 years before it, newest first
    fun provideYears(): List<String> {
        val baseYear = dateUtils.getCurrentYear()
        // The range is inclusive, so it holds 101 years: a base of N covers N-100 through N.
        val yearRange = baseYear - 100..baseYear
        val years = yearRange.map { it.toString() }
        val distinctItems = years.distinct()
        return distinctItems.reversed()
    }

    companion object
}
