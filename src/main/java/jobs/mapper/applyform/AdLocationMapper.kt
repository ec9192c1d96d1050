/*
 * Builds the JobAdDetails summary for an ad, formatting experience level, job type and salary with
 * the injected context and country locale, and composing a location string from the ad's city,
 * region and district names.
 */
package jobs.mapper.applyform

import android.content.Context
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdLocation
import model.JobAdDetails
import jobs.params.JobParamsFormatter

class AdLocationMapper(
    private val context: Context,
    private val country: Country
) {
    /**
     * City wins; region is used only when the city is missing or empty. For example, an empty city
     * with region "R" gives "R", and both missing give "".
     */
    private fun getLocationName(location: AdLocation): String {
        val city = location.city?.name ?: ""
        val region = location.region?.name ?: ""
        return if (region.isNotEmpty() && city.isEmpty()) region else city
    }

    /**
     * A missing district gives "", so no stray comma appears.
     */
    private fun formatLocation(location: AdLocation, withoutComma: Boolean = false): String =
        location.district?.name?.let {
            if (withoutComma) it else ", $it"
        } ?: ""

    /**
     * For example, city "A" with district "B" gives "A, B".
     */
    private fun formatFullLocation(location: AdLocation): String =
        getLocationName(location) + formatLocation(location)

    fun mapAd(ad: Ad) = JobAdDetails(
        jobExperienceLevel = JobParamsFormatter.formatExperienceLevel(ad, context, country.locale),
        jobType = JobParamsFormatter.formatJobType(ad, context),
        jobSalary = JobParamsFormatter.formatSalary(ad, context, country.locale),
        adLocation = formatFullLocation(ad.location)
    )
}
