package presentation.employer

import app.employer.CompanyContactInfo
import app.employer.CompanyHeadquarters
import app.employer.EmployerFavoriteStatus

/**
 * Nearly every field is nullable, so the UI must handle each section being absent;
 * totalOffersCount is never null.
 */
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
    val socials: List<String>?,
    val benefits: List<String>?,
    val jobOffersList: List<String>?,
    val totalOffersCount: Int,
    val employerRecruitmentProcesses: List<String>?,
    val headquarters: CompanyHeadquarters?,
    val contactInfo: CompanyContactInfo?,
    val bannerUrl: String?,
    val favoriteStatus: EmployerFavoriteStatus?,
)
