/*
 * Builds the display-ready details of an ad by handing each field to its own collaborator. The
 * params mapper gives the UA flag, contract type and working hours, and separate mappers build
 * salary, date, location and map data. Everything is gathered into one JobAdFormattedDetails.
 */
package app.ad.mapping

import common.resources.StringProvider
import com.norravia.common.data.openapi.Ad
import com.syletia.jobs.common.jobad.models.JobAdFormattedDetails

internal class JobAdFormattedDetailsMapper(
    private val jobAdParamsMapper: JobAdParamsMapper,
    private val jobAdDatesMapper: AdDateFormatter,
    private val jobAdLocationMapper: JobAdLocationMapper,
    private val jobAdMapLocationMapper: MapObjectMapper,
    private val jobAdSalaryMapper: JobAdSalaryMapper,
    private val stringProvider: StringProvider
) {

    fun toFormattedDetails(ad: Ad): JobAdFormattedDetails {
        val isUa = jobAdParamsMapper.hasUaPeople(ad.params)
        val contractType = jobAdParamsMapper.getContractType(ad.params)
        val workingHours = jobAdParamsMapper.getJobType(ad.params)
        val salaryText = jobAdSalaryMapper.buildSalaryText(ad)
        val dateLong = formatDate(ad)
        // Location names are passed as nullable values, so a missing district, region or city
        // reaches buildLocationText as null.
        val locationText = jobAdLocationMapper.buildLocationText(
            district = ad.location.district?.name,
            region = ad.location.region?.name,
            city = ad.location.city?.name
        )
        val mapObject = jobAdMapLocationMapper.createMapObject(title = ad.title, additionalIconUrlToDisplay = ad.description, mapLocation = ad.map)

        return JobAdFormattedDetails(
            adDateString = dateLong,
            isUaFlag = isUa,
            salaryText = salaryText,
            contractTypeText = contractType,
            workingHoursText = workingHours,
            locationText = locationText,
            mapObject = mapObject
        )
    }

    /**
     * Turns the resource id and format args from formatAdDate into text; with no resource id the
     * date becomes an empty string, never null.
     */
    fun formatDate(ad: Ad): String {
        return jobAdDatesMapper.formatAdDate(ad).let {
            it.resId?.let { resId -> stringProvider.getFormattedString(resId, *it.args) }.orEmpty()
        }
    }
}
