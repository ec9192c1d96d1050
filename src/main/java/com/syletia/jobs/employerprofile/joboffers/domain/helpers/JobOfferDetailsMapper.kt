/*
 * Builds the details part of a job offer from an API ad. Dates, salary, contract and work type
 * come from the ad's params through the params mapper. The location text is built from the names
 * of the city, district and region. The raw params are also kept on the result.
 */
package com.syletia.jobs.employerprofile.joboffers.domain.helpers

import app.ad.mapping.AdDateFormatter
import app.ad.mapping.JobAdLocationMapper
import app.ad.mapping.JobAdParamsMapper
import com.norravia.common.data.openapi.Ad
import offersdomain.JobOfferDetails

internal class JobOfferDetailsMapper(
    private val jobAdParamsMapper: JobAdParamsMapper,
    private val jobAdDatesMapper: AdDateFormatter,
    private val jobAdLocationMapper: JobAdLocationMapper,
) {
    fun map(ad: Ad): JobOfferDetails {
        return JobOfferDetails(
            creationDate = jobAdDatesMapper.formatAdDate(ad),
            hasUaPeople = jobAdParamsMapper.hasUaPeople(ad.params),
            salaryRange = jobAdParamsMapper.getSalaryRange(ad.params),
            salaryType = jobAdParamsMapper.getSalaryIncome(ad.params),
            salaryPeriod = jobAdParamsMapper.getSalaryPeriod(ad.params),
            contractType = jobAdParamsMapper.getContractType(ad.params),
            typeOfWork = jobAdParamsMapper.getJobType(ad.params),
            location = jobAdLocationMapper.buildLocationText(
                city = ad.location.city?.name,
                district = ad.location.district?.name,
                region = ad.location.region?.name,
            ),
            params = ad.params
        )
    }
}
