package offersdomain

import com.norravia.common.data.openapi.parameters.AdParam
import com.syletia.jobs.common.jobad.models.JobAdSalaryIncome
import com.syletia.jobs.common.jobad.models.JobAdSalaryPeriod
import model.AdDateLabel

/** A job offer's details as JobOfferDetailsMapper reads them from the ad. */
data class JobOfferDetails(
    val creationDate: AdDateLabel,
    val hasUaPeople: Boolean,
    val salaryRange: String?,
    val salaryType: JobAdSalaryIncome,
    val salaryPeriod: JobAdSalaryPeriod,
    val contractType: String,
    val typeOfWork: String,
    val location: String?,
    val params: List<AdParam>
)
