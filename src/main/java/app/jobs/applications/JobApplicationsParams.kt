/*
 * Query parameters for listing job applications; every field is nullable, so the phrase, sort and
 * each filter can be left unset independently of the others.
 */
package app.jobs.applications

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRead
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus

data class JobApplicationsParams(
    val phrase: String?,
    val sort: JobApplicationSort?,
    val statuses: List<JobApplicationStatus>?,
    val rate: JobApplicationRate?,
    val read: JobApplicationRead?,
    val withNotes: Boolean?,
    val withAttachment: Boolean?
)
