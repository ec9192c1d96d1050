package employer.applications.update

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate

/** The employer's rating of one application. */
data class JobApplicationRateUpdate(val applicationId: String, val rate: JobApplicationRate)
