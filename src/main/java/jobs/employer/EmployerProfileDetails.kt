/*
 * Gathers an employer's profile fields into one value. Most fields are nullable, so callers must
 * handle missing data. Recruitment steps and headquarters reuse the nested types of
 * GetEmployerProfileQuery.
 */
package jobs.employer

import com.syletia.jobs.employerprofile.impl.type.BenefitType
import com.syletia.jobs.employerprofile.impl.type.Industry
import employer.query.GetEmployerProfileQuery

data class EmployerProfileDetails(
    val employerId: String,
    val companyName: String?,
    val tagline: String?,
    val description: String?,
    val logoUrl: String?,
    val companySize: String?,
    val industry: Industry?,
    val companyWebsiteUrl: String?,
    val socialsUrls: SocialsUrls,
    val benefits: List<BenefitType>?,
    val recruitmentProcess: List<GetEmployerProfileQuery.Recruitment>?,
    val headquarters: GetEmployerProfileQuery.Headquarters?,
    val phone: String?,
    val email: String?,
    val bannerUrl: String?,
)
