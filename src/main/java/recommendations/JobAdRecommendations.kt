package recommendations

/**
 * The two recommendation lists of a job ad (written from its callers: JobAdListMapper builds it from the employer's
 * ads and the other ads; JobAdViewTracker reads sameCompanyAds and sameCategoryAds).
 */
data class JobAdRecommendations(
    val sameCompanyAds: AdsRecommendationsList,
    val sameCategoryAds: AdsRecommendationsList,
)
