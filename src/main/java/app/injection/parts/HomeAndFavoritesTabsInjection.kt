package app.injection.parts

import ads.AdsService
import ads.CurrentAdsController
import app.injection.AppComponent
import com.norravia.listing.favorites.ObservedAdDataStore
import com.norravia.listing.favorites.ObservedAdsApi
import com.norravia.listing.favorites.ObservedAdsManagerImpl
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsRepository
import favorites.login.FavoritesCallPolicy
import favorites.login.FavoritesLoginWallCondition
import favorites.login.LoginWallExperiment

/* What is provided for the main screen's home and favourites tabs. */

/** The listing endpoints (home feed pages, offers, observed ads) on the app's REST services. */
fun AppComponent.adsService(): AdsService = single("ads.AdsService") { retrofit().create(AdsService::class.java) }

fun AppComponent.observedAdsApi(): ObservedAdsApi = single("ObservedAdsApi") { retrofit().create(ObservedAdsApi::class.java) }

fun AppComponent.observedAdDataStore(): ObservedAdDataStore =
    single("ObservedAdDataStore") { ObservedAdDataStore(application, appCoroutineDispatchers()) }

/** The favourites endpoints are called unless the login-wall experiment is on and nobody is signed in. */
fun AppComponent.favoritesCallPolicy(): FavoritesCallPolicy = single("FavoritesCallPolicy") {
    FavoritesLoginWallCondition(LoginWallExperiment(experimentHelper()), userSession())
}

/** The user's observed (favourite) ads: ids kept on the device and synced with users/me/observed-ads/. */
fun AppComponent.observedAdsRepository(): ObservedAdsRepository = single("ObservedAdsRepository") {
    ObservedAdsManagerImpl(
        application,
        observedAdsApi(),
        observedAdDataStore(),
        bugTracker(),
        appCoroutineDispatchers(),
        favoritesCallPolicy(),
    )
}

/** The ads of the listing last opened, shared by the listings, the ad page and the trackers. */
fun AppComponent.currentAdsController(): CurrentAdsController = single("ads.CurrentAdsController") { CurrentAdsController() }

/** One login wall for each screen that shows it (each binds its own to itself). */
fun AppComponent.showFavoritesLoginWall(): ShowFavoritesLoginWall = ShowFavoritesLoginWall(favoritesCallPolicy())
