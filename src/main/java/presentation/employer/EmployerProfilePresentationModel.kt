/*
 * Holds the employer profile data the screen displays, including company details, socials,
 * benefits, job offers, recruitment processes, headquarters, contact info and favorite status.
 * Every field except id and totalOffersCount is nullable.
 */
package presentation.employer

import app.employer.CompanyContactInfo
import app.employer.CompanyHeadquarters
import app.employer.EmployerFavoriteStatus
import app.employer.SocialLink
import belnevex.company.EmployerRecruitmentProcess
import com.syletia.jobs.employerprofile.domain.models.JobBenefit
import offersdomain.JobOfferItem

data class EmployerProfilePresentationModel(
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
    val jobOffersList: List<JobOfferItem>?,
    val totalOffersCount: Int,
    val employerRecruitmentProcesses: List<EmployerRecruitmentProcess>?,
    val headquarters: CompanyHeadquarters?,
    val contactInfo: CompanyContactInfo?,
    val bannerUrl: String?,
    val favoriteStatus: EmployerFavoriteStatus?,
)
