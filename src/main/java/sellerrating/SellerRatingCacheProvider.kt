package sellerrating

/**
 * Interface used to return [SellerRatingCache] instance from application.
 */
interface SellerRatingCacheProvider {
    /**
     * Returns the cache the app exposes through the service locator.
     */
    fun getCache(): SellerRatingCache
}
