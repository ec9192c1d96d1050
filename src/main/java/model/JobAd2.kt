package model

import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdLocation
import com.norravia.common.data.openapi.AdStatus
import com.norravia.common.data.openapi.parameters.AdParam

/**
 * The job ad as the apply form's ad card shows it (written from that card): its title and the four
 * parameters it lists, each shown as given (null when the ad has none).
 */
data class JobAd2(
    val title: String,
    val parameters: Parameters,
    val id: String = ""
) {
    /**
     * The ad as AdMapper builds it (its id, title and the formatted details of AdLocationMapper):
     * the card's briefcase shows the job type, its clock the experience level.
     */
    constructor(id: String, title: String, params: List<AdParam>, status: AdStatus?, location: AdLocation, details: JobAdDetails, ad: Ad) :
        this(title, Parameters(details.jobSalary, details.adLocation, details.jobType, details.jobExperienceLevel), id)

    data class Parameters(
        val salary: String?,
        val location: String?,
        val contractType: String?,
        val workingHours: String?
    )
}
