package services

/**
 * What My Ads asks the services feature about an ad's service specializations: whether the ad can
 * be edited with them, whether it has any, and opening their editor. [dismissBanner] hides the
 * "add specializations" banner for the ad.
 */
interface ServicesMyAdsHelper {

    suspend fun isAllowedSpecializedEdit(adOfferTypeId: String, categoryId: String): Boolean

    suspend fun hasSpecializations(adId: String): Boolean

    suspend fun dismissBanner(adId: String, categoryId: String)

    fun editSpecializations(adId: String, categoryId: String)

    fun addSpecializations(adId: String, categoryId: String)
}
