package employer.applications.update

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus

/** The recruitment status the employer gives one application. */
data class JobApplicationStatusUpdate(val applicationId: String, val status: JobApplicationStatus)
