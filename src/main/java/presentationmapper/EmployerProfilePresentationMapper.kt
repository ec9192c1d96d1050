/*
 * Builds the employer profile screen's model from an EmployerProfile. Every field is copied
 * unchanged except two: each job offer gets its favourite-button flag set, and the offer total
 * falls back to zero.
 */
package presentationmapper

import app.employer.EmployerProfile
import presentation.employer.EmployerProfilePresentationModel

/**
 * Turns the employer's profile into what the profile screen shows (written from
 * GetEmployerPresentationProfileUseCase, after jobs.homepage.mapper.JobAdMapper.mapJobDetail).
 * favoriteIds marks the offers the user observes; null (the profile's owner) marks none.
 */
internal class EmployerProfilePresentationMapper {

    /**
     * An offer's favourite button is selected only when the viewer is a seeker and favoriteIds
     * contains the offer's id. With favoriteIds ["7"], offer "7" is marked for a seeker but not
     * for a non-seeker, and null ids mark nothing. A null jobOffersList gives null offers and a
     * total of 0.
     */
    fun mapEmployerProfile(
        model: EmployerProfile,
        favoriteIds: List<String>?,
        isUserSeeker: Boolean
    ): EmployerProfilePresentationModel = model.run {
        EmployerProfilePresentationModel(
            id = id,
            companyName = companyName,
            tagline = tagline,
            description = description,
            logoUrl = logoUrl,
            registrationDate = registrationDate,
            companySize = companySize,
            industry = industry,
            companyWebsiteUrl = companyWebsiteUrl,
            socials = socials,
            benefits = benefits,
            jobOffersList = jobOffersList?.jobOffers?.map { offer ->
                offer.copy(hasFavButtonSelected = isUserSeeker && favoriteIds?.contains(offer.id) == true)
            },
            totalOffersCount = jobOffersList?.totalCount ?: 0,
            employerRecruitmentProcesses = employerRecruitmentProcesses,
            headquarters = headquarters,
            contactInfo = contactInfo,
            bannerUrl = bannerUrl,
            favoriteStatus = favoriteStatus
        )
    }
}
