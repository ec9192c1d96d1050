/*
 * Converts job offers and employer profiles into the presentation models used on the jobs
 * homepage, with a StringProvider formatting prices and resolving brand and model strings.
 * mapJobDetail builds the employer model and sends its offer list through mapJobAds, which
 * converts each offer with mapJobAd. mapJobAd takes its title from buildAdTitle and its highlight
 * from resolveHighlightType. The favourite ids and the recommended-enabled flag pass down
 * unchanged to every offer.
 */
package jobs.homepage.mapper

import app.employer.EmployerProfile
import com.norravia.common.data.openapi.jobad.JobAdHighlightType
import common.resources.StringProvider
import joblist.JobAdModel
import joboffer.JobOffer
import joboffer.JobOfferDetails
import presentation.employer.EmployerProfilePresentationModel

internal class JobAdMapper(private val stringProvider: StringProvider) {

    /**
     * Returns null when ads is null; otherwise it gives one model per offer, in the input order.
     */
    fun mapJobAds(ads: List<JobOffer>?, favoriteIds: List<String>?, isRecommendedEnabled: Boolean): List<JobAdModel>? {
        return ads?.map { ad -> mapJobAd(ad, favoriteIds, isRecommendedEnabled) }
    }

    /**
     * isFavorite is null when favoriteIds is null and false when the list lacks this offer's id;
     * isApplied is always false and favourites are always enabled here.
     */
    fun mapJobAd(jobOffer: JobOffer, favoriteIds: List<String>?, isRecommendedEnabled: Boolean): JobAdModel {
        val highlightType = resolveHighlightType(
            jobOffer.isPromoted,
            jobOffer.isRecommended,
            isRecommendedEnabled
        )
        return JobAdModel(
            id = jobOffer.id,
            url = jobOffer.url,
            category = jobOffer.details.category,
            title = buildAdTitle(jobOffer.details),
            location = jobOffer.details.location,
            date = jobOffer.details.date,
            description = jobOffer.description ?: "",
            priceLabel = jobOffer.details.price.amount?.let {
                // Formatting runs only when the price has an amount; a missing amount gives an
                // empty label rather than null, just as a missing description gives an empty
                // string.
                stringProvider.formatPrice(
                    price = it,
                    currency = jobOffer.details.price.currency
                )
            } ?: "",
            parameters = jobOffer.details.parameters,
            highlight = highlightType,
            isFavorite = favoriteIds?.contains(jobOffer.id),
            isApplied = false,
            isFavoriteEnabled = true
        )
    }

    fun mapJobDetail(
        model: EmployerProfile?,
        favoriteIds: List<String>?,
        isRecommendedEnabled: Boolean
    ): EmployerProfilePresentationModel? {
        // Returns null for a null profile; a missing offer list gives null jobOffers and a count
        // of 0.
        return model?.run {
            EmployerProfilePresentationModel(
                id = id,
                name = companyName,
                tagline = tagline,
                description = description,
                logoUrl = logoUrl,
                registrationDate = registrationDate,
                companySize = companySize,
                industry = industry,
                website = companyWebsiteUrl,
                socials = socials,
                benefits = benefits,
                jobOffers = mapJobAds(jobOffersList?.jobOffers, favoriteIds, isRecommendedEnabled),
                jobOffersCount = jobOffersList?.totalCount ?: 0,
                employerRecruitmentProcesses = employerRecruitmentProcesses,
                headquarters = headquarters,
                contactInfo = contactInfo,
                bannerUrl = bannerUrl,
                favoriteStatus = favoriteStatus
            )
        }
    }

    /**
     * Returns null for a null or empty title; otherwise it joins the title with the brand and
     * model strings whose resource ids are present, separated by single spaces. For example, title
     * "Driver" with a brand string "Volvo" and no model id gives "Driver Volvo".
     */
    fun buildAdTitle(details: JobOfferDetails): String? {
        return details.title?.takeIf { it.isNotEmpty() }?.let {
            listOfNotNull(
                it,
                details.brand.resId?.toInt()?.run {
                    stringProvider.getString(this)
                },
                details.model.resId?.toInt()?.run {
                    stringProvider.getString(this)
                }
            ).joinToString(separator = " ")
        }
    }

    /**
     * Promotion wins over recommendation, and the recommended flag counts only when
     * isRecommendedEnabled is true. For example, (false, true, false) gives NONE and (true, true,
     * false) gives PROMOTED.
     */
    fun resolveHighlightType(isPromoted: Boolean, isRecommended: Boolean, isRecommendedEnabled: Boolean): JobAdHighlightType {
        return when {
            isPromoted -> JobAdHighlightType.PROMOTED
            isRecommended && isRecommendedEnabled -> JobAdHighlightType.RECOMMENDED
            else -> JobAdHighlightType.NONE
        }
    }
}
