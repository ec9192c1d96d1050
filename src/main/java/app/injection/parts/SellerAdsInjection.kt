/*
 * Provides the seller's-ads screen. It supplies a rating composables factory kept under
 * app.single, field injection for UserAdsActivity through its static setters, a creator map for
 * UserAdsViewModel, and an assisted-factory map for ScoreViewModel. Each creator builds its view
 * model's helpers fresh, while repositories, APIs and dispatchers come from app accessors.
 * savedStateHandle is supplied by ViewModelScopeBase. The rating helper, the badges helper and
 * ScoreRepository all combine ratingApi() with the country code.
 */
package app.injection.parts

import app.injection.AppComponent
import app.rating.AppRatingComposablesFactory
import app.rating.RatingComposablesFactory
import app.user.filter.UserFilter
import com.norravia.listing.userads.UserAdsActivity
import com.norravia.listing.userads.UserAdsActivityFieldSetter
import com.norravia.listing.userads.UserAdsInjector
import com.norravia.listing.userads.UserAdsPagingSource
import com.norravia.listing.userads.UserAdsViewModel
import com.norravia.velrafen.badges.UserBadgesHelperImpl
import com.norravia.velrafen.data.repository.ScoreRepository
import com.norravia.velrafen.domain.model.DeliveryOverviewRatingExperimentVariant
import com.norravia.velrafen.ratings.UserRatingHelperImpl
import com.norravia.velrafen.ratings.usecase.RatingCategoriesUseCase
import com.norravia.velrafen.ratings.usecase.RatingFetchUseCaseImpl
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import com.norravia.velrafen.ui.score.ScoreViewModel
import mapping.RatingMapper
import javax.inject.Provider

/*
 * The seller's other ads (UserAdsActivity, opened by IntentFactory.createUserAdsIntent):
 * its injector, its view model, and the rating composables (the seller's score around the screen, the ratings tab).
 */

/** The site code of the public score (as the received ratings list's). */
private const val SCORE_SITE_CODE = "olxpt"

/**
 * The rating slots: on for every user the country's filter allows; the delivery-rating experiment in its control
 * variant (no experiment service answers here).
 */
fun AppComponent.ratingComposablesFactory(): RatingComposablesFactory = single("RatingComposablesFactory") {
    // The Provider always returns CONTROL, so this factory never sees any other variant of the
    // delivery-rating experiment. The filter is built from the app's country.
    AppRatingComposablesFactory(
        Provider { DeliveryOverviewRatingExperimentVariant.CONTROL },
        true,
        UserFilter(country()),
        ratingsTracker(),
    )
}

interface SellerAdsScreens : ScreenScope, UserAdsInjector {

    override fun injectActivity(userAdsActivity: UserAdsActivity) {
        // Every value reaches the activity through UserAdsActivityFieldSetter's static setters.
        // The composables factory is the keyed single from ratingComposablesFactory().
        UserAdsActivityFieldSetter.setRatingComposablesFactory(userAdsActivity, app.ratingComposablesFactory())
        UserAdsActivityFieldSetter.setRatings(userAdsActivity, app.ratingViewInjector())
        UserAdsActivityFieldSetter.setSellerBadges(userAdsActivity, app.badgeProvider())
        UserAdsActivityFieldSetter.setObservedAds(userAdsActivity, app.observedAdsRepository())
        UserAdsActivityFieldSetter.setObservedListing(userAdsActivity, app.observedSearches())
        UserAdsActivityFieldSetter.setLoginWall(userAdsActivity, app.showFavoritesLoginWall())
        UserAdsActivityFieldSetter.setTracker(userAdsActivity, app.tracker2())
    }
}

interface SellerAdsViewModels : ViewModelScopeBase {
    /**
     * Each lambda runs once for every view model created, so UserRatingHelperImpl and
     * UserBadgesHelperImpl are new for each UserAdsViewModel. The observed ads, searches and
     * session are taken from the app.
     */
    fun viewModelsSellerAds(): ViewModelCreators = mapOf(
        UserAdsViewModel::class.java to {
            UserAdsViewModel(
                savedStateHandle,
                UserRatingHelperImpl(
                    app.country().code,
                    true,
                    RatingCategoriesUseCase(app.ratingApi()),
                    RatingFetchUseCaseImpl(app.ratingApi()),
                    app.sellerRatingCache(),
                    app.appCoroutineDispatchers(),
                ),
                UserBadgesHelperImpl(app.country().code, app.appCoroutineDispatchers(), app.ratingApi()),
                app.listingApi(),
                object : UserAdsPagingSource.Factory {
                    // Every create() call returns a new paging source for the given user id over
                    // listingApi(). No source is reused between calls.
                    override fun create(userId: String) = UserAdsPagingSource(app.listingApi(), userId)
                },
                app.observedAdsRepository(),
                app.observedSearches(),
                app.tracker2(),
                app.featureFlags(),
                app.currentAdsController(),
                app.userSession(),
                false, // the private seller's screen (com.norravia.userads.open)
                app.btrLoader(),
                app.showFavoritesLoginWall(),
            )
        },
    )

    /** The seller's score (ScoreWidget's hiltViewModel): the old rating level is off, as the received list's. */
    fun assistedViewModelsSellerAds(): Map<Class<*>, Any> = mapOf(
        ScoreViewModel::class.java to object : ScoreViewModel.Factory {
            // uuid, id and ratingFetchSection are passed straight through from the caller.
            // ScoreRepository is built new for each view model with the fixed site code and the
            // country code. Its Provider always answers false.
            override fun create(uuid: String, id: String, ratingFetchSection: RatingFetchSection) = ScoreViewModel(
                savedStateHandle,
                ScoreRepository(app.scoreService(), app.ratingApi(), RatingMapper(), SCORE_SITE_CODE, app.country().code, Provider { false }),
                uuid,
                id,
                ratingFetchSection,
            )
        },
    )
}
