package app.injection.parts

import sellerrating.SellerRatingCache
import sellerrating.SellerRatingCacheProvider

/*
 * The ad page's seller section. The component is the app's SellerRatingCacheProvider, so
 * Context.getSellerRatingCache() (ServiceLocator's entry point) finds the one cache of the app's run.
 */

interface SellerRatingCacheSingletons : SingletonScope, SellerRatingCacheProvider {

    /** The sellers' ratings and the ads whose rating was viewed, kept for the app's run. */
    override fun getCache(): SellerRatingCache = app.single("SellerRatingCache") { SellerRatingCache() }
}
