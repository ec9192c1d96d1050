/*
 * Holds the filter state for a list of job applications: a sort, a status, an optional rate, a
 * search phrase and three flags, with sort and status defaults taken from their helper functions.
 */
package com.syletia.jobs.belnevex.shared.applications.ui.model

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate

data class JobApplicationsFilters(
    val sort: JobApplicationFilterSort = JobApplicationFilterSort.getDefaultSort(),
    val status: JobApplicationFilterStatus = JobApplicationFilterStatus.getDefaultStatus(),
    val rate: JobApplicationRate? = null,
    val phrase: String = "",
    val hasNote: Boolean = false,
    val hasAttachment: Boolean = false,
    val isUnread: Boolean = false
){
    companion object {
        /**
         * This instance is built once with every default, so getDefault returns the same object on
         * each call, and comparing filters to it with == shows whether any filter is set.
         */
        private val DEFAULT: JobApplicationsFilters = JobApplicationsFilters()
        fun getDefault() = DEFAULT
    }
}
