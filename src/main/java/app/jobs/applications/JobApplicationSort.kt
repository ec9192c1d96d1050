/*
 * Pairs a sort direction with the field to sort by; JobApplicationsParams holds it as its optional
 * sort.
 */
package app.jobs.applications

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationOrder
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationSortBy

data class JobApplicationSort(val order: JobApplicationOrder, val sortBy: JobApplicationSortBy)
