/*
 * Groups the employer profile screen's click callbacks into one value. Offer-specific callbacks
 * receive the advertId, the website callback gets its URL, and the social callback gets the
 * SocialLink.
 */
package presentation.employer

import app.employer.SocialLink

data class EmployerProfileActions(
    val onErrorClick: () -> Unit,
    val onChangeFavoriteEmployerStatusClick: () -> Unit,
    val onCompanyWebsiteClick: (websiteUrl: String) -> Unit,
    val onSocialMediaClick: (socialLink: SocialLink) -> Unit,
    val onJobOfferClick: (advertId: String) -> Unit,
    val onChangeJobOfferFavoriteStatusClick: (advertId: String) -> Unit,
    val onSeeAllJobOffersClick: () -> Unit,
    val onPostJobOfferClick: () -> Unit,
    val onRecruitmentProcessTabClick: () -> Unit,
    val onShareFeedbackClick: () -> Unit,
)
