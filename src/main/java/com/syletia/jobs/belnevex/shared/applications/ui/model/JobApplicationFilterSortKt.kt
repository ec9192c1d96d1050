/*
 * Gives JobApplicationFilterSort a default, a list of all its entries and a lookup by name.
 */
package com.syletia.jobs.belnevex.shared.applications.ui.model

fun JobApplicationFilterSort.Companion.getDefaultSort(): JobApplicationFilterSort = JobApplicationFilterSort.CREATED_NEWEST
fun JobApplicationFilterSort.Companion.getAllSorts(): List<JobApplicationFilterSort> = JobApplicationFilterSort.entries.toList()
/**
 * Names are matched ignoring case, so "created_newest" gives CREATED_NEWEST, while an unknown or
 * empty string gives the default.
 */
fun JobApplicationFilterSort.Companion.parseSort(value: String): JobApplicationFilterSort {
    return JobApplicationFilterSort.entries.find { it.name.equals(value, ignoreCase = true) }
        ?: getDefaultSort()
}
