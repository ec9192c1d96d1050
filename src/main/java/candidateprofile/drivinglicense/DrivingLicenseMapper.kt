/*
 * Builds the driving licence choices for the configured country. Each category returned for the
 * country code is paired with a display label from the formatter, and the categories stay in the
 * order they were returned.
 */
package candidateprofile.drivinglicense

import app.profile.support.ProfileLabelFormatter
import com.norravia.common.core.Country
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.DrivingLicenseCategory

class DrivingLicenseMapper(
    private val cpFormattedDetailsMapper: ProfileLabelFormatter,
    private val country: Country
) {
    fun mapDrivingLicenses(): List<CpDrivingLicenseData> {
        return DrivingLicenseCategory.forCountry(country.code()).map { drivingLicenseCategory ->
            val drivingLicenseCategoryValue = drivingLicenseCategory.name

            CpDrivingLicenseData(
                drivingLicenseCategory,
                cpFormattedDetailsMapper.formatDrivingLicense(
                    drivingLicenseCategoryValue
                )
            )
        }
    }
}
