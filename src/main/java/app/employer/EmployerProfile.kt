package app.employer

import app.joboffers.ProfileOrigin

/**
 * Only id is required and every other field may be null. favoriteStatus defaults to null, so it
 * can be left out when building.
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
    val benefits: List<Benefit>?,
    val jobOffersList: ProfileOrigin?,
    val employerRecruitmentProcesses: List<RecruitmentProcessStep>?,
    val headquarters: CompanyHeadquarters?,
    val contactInfo: CompanyContactInfo?,
    val bannerUrl: String?,

    val favoriteStatus: EmployerFavoriteStatus? = null
)
