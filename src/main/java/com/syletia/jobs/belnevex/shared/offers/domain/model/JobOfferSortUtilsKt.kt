/*
 * Companion helpers for JobOfferSort; name lookup ignores case and falls back to NEWEST when no
 * name matches.
 */
package com.syletia.jobs.belnevex.shared.offers.domain.model

fun JobOfferSort.Companion.defaultSort(): JobOfferSort = JobOfferSort.NEWEST

fun JobOfferSort.Companion.allSorts(): List<JobOfferSort> = JobOfferSort.values().toList()

fun JobOfferSort.Companion.findSortByName(value: String): JobOfferSort {
    return JobOfferSort.values().find { it.name.equals(value, ignoreCase = true) } ?: defaultSort()
}
