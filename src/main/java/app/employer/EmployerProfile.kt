/*
 * Gathers an employer's profile into one record of identity, text, image URLs, social links,
 * benefits, recruitment processes, headquarters, contact and favorite status.
 */
package app.employer

import belnevex.company.EmployerRecruitmentProcess
import com.syletia.jobs.employerprofile.domain.models.JobBenefit
import offersdomain.ProfileOrigin

/**
 * Only id is non-null; favoriteStatus defaults to null, so construction may omit it.
 */
data class EmployerProfile(
    val id: String,
    val companyName: String?,
    val tagline: String?,
    val description: String?,
    val logoUrl: String?,
    val registrationDate: String?,
    val companySize: String?,
    val industry: String?,
    val companyWebsiteUrl: String?,
    val socials: List<SocialLink>?,
    val benefits: List<JobBenefit>?,
    val jobOffersList: ProfileOrigin?,
    val employerRecruitmentProcesses: List<EmployerRecruitmentProcess>?,
    val headquarters: CompanyHeadquarters?,
    val contactInfo: CompanyContactInfo?,
    val bannerUrl: String?,

    val favoriteStatus: EmployerFavoriteStatus? = null
)
