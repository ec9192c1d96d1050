/*
 * Maps an employer profile query result into EmployerProfileDetails. It renames a few fields and
 * groups the five social links into one SocialsUrls value. It also turns an employer segment into
 * its constant name, or null for the unknown segment.
 */
package jobs.employerprofile

import com.syletia.jobs.employerprofile.impl.type.EmployerSegment
import com.syletia.jobs.employerprofile.impl.type.Industry
import employer.query.GetEmployerProfileQuery
import jobs.employer.EmployerProfileDetails
import jobs.employer.SocialsUrls

@Suppress("NestedBlockDepth")
class EmployerProfileMapper {
    fun toEmployerProfile(response: GetEmployerProfileQuery.Profile): EmployerProfileDetails {
        // Inside with, bare names such as companyUrl, recruitment and linkedinUrl resolve to the
        // response's properties and go into fields with different names.
        with(response) {
            return EmployerProfileDetails(
                employerId = id,
                companyName = companyName,
                tagline = tagline,
                description = description,
                logoUrl = logoUrl,
                companySize = companySize,
                industry = industry,
                companyWebsiteUrl = companyUrl,
                socialsUrls = SocialsUrls(facebookUrl = facebookUrl, instagramUrl = instagramUrl, twitterUrl = twitterUrl, linkedInUrl = linkedinUrl, youtubeUrl = youtubeUrl),
                benefits = benefits,
                recruitmentProcess = recruitment,
                headquarters = headquarters,
                phone = phone,
                email = email,
                bannerUrl = bannerUrl,
            )
        }
    }

    fun segmentToString(segment: EmployerSegment): String? {
        // The when is exhaustive with no else branch, so a segment added to the enum stops this
        // from compiling until it is handled here.
        return when (segment) {
            // Each known segment maps to its constant name, for example SCALE_CARS gives
            // "SCALE_CARS".
            EmployerSegment.KEY_ACCOUNT -> segment.name
            EmployerSegment.LEAN_MAJOR -> segment.name
            EmployerSegment.LEAN_MINOR -> segment.name
            EmployerSegment.SCALE_APARTMENT_RENTALS -> segment.name
            EmployerSegment.SCALE_CARS -> segment.name
            EmployerSegment.SCALE_DEVELOPER -> segment.name
            EmployerSegment.SCALE_NON_PRO -> segment.name
            EmployerSegment.SCALE_PRO -> segment.name
            EmployerSegment.SCALE_RENTAL -> segment.name
            // UNKNOWN__ covers values the client does not recognize, and it yields null instead of
            // a name.
            EmployerSegment.UNKNOWN__ -> null
        }
    }
}
