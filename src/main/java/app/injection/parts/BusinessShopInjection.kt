/*
 * Wires the business shop page. The activity's injector sets one field, and viewModelsBusinessShop
 * returns a map from each shop view-model class to a lambda that builds that view model from
 * AppComponent accessors reached through app. The lambdas are not run while the map is built, so
 * the repositories, helpers and use cases they construct are made anew on each run, while the
 * app.* accessors supply the shared pieces. Most of these view models also take savedStateHandle
 * from the scope, so they read their shop arguments from saved state rather than from constructor
 * values.
 */
package app.injection.parts

import android.location.Geocoder
import android.os.Build
import app.injection.AppComponent
import app.parameters.ParameterDefinitionsRepository
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.listing.shops.BusinessUserAdsActivity
import com.norravia.listing.shops.BusinessUserAdsActivityInjector
import com.norravia.listing.shops.RepositoryModule
import com.norravia.listing.shops.domain.GetMapObjectForAddress
import com.norravia.listing.shops.domain.GetShopAdListUseCase
import com.norravia.listing.shops.repository.ShopRepository
import com.norravia.listing.shops.ui.ShopViewModel
import com.norravia.listing.shops.ui.badges.ShopBadgesViewModel
import com.norravia.listing.shops.ui.tabs.adlist.ShopAdListTracker
import com.norravia.listing.shops.ui.tabs.adlist.ShopAdListViewModel
import com.norravia.listing.shops.ui.tabs.adlist.ShopAdsPagingSource
import com.norravia.listing.shops.ui.tabs.contact.ShopContactViewModel
import com.norravia.velrafen.badges.UserBadgesHelperImpl
import app.rating.RatingComposablesFactory
import com.norravia.listing.shops.ui.rating.ShopRatingViewModel
import com.norravia.listing.shops.ui.tabs.ShopTabsViewModel
import com.norravia.velrafen.ratings.UserRatingHelperImpl
import com.norravia.velrafen.ratings.usecase.RatingCategoriesUseCase
import com.norravia.velrafen.ratings.usecase.RatingFetchUseCaseImpl
import javax.inject.Provider
import shopmapping.CategoryMapper

/*
 * The business shop page: BusinessUserAdsActivity's injector and the view models of the shop, its ad list,
 * contact tab, badges, rating and tabs (the ratings tab, asked for when the shop is opened with the user's UUID, from
 * the app's AppRatingComposablesFactory).
 */

interface BusinessShopScreens : ScreenScope, BusinessUserAdsActivityInjector {

    /**
     * Only trackingService is set on the activity, and it receives app.experimentHelper(); nothing
     * else of the activity is filled by this injector.
     */
    override fun injectBusinessUserAdsActivity(businessUserAdsActivity: BusinessUserAdsActivity) {
        businessUserAdsActivity.trackingService = app.experimentHelper()
    }
}

interface BusinessShopViewModels : ViewModelScopeBase {
    fun viewModelsBusinessShop(): ViewModelCreators = mapOf(
        ShopViewModel::class.java to {
            // ShopRepository is built inside the lambda with a new CategoryMapper each time, while
            // the ads API, observed searches, session, tracker and login-wall hook come from app.
            ShopViewModel(
                savedStateHandle,
                ShopRepository(app.adsApi(), CategoryMapper()),
                app.observedSearches(),
                app.userSession(),
                app.tracker2(),
                app.showFavoritesLoginWall(),
            )
        },
        ShopAdListViewModel::class.java to {
            // The parameter-definitions repository is made per ShopAdListViewModel and used only
            // by the FilterFieldsFactory below, whose third argument and trailing lambda both
            // always give false.
            val storage = ParameterDefinitionsRepository(app.application, app.parameterDefinitionsDataStore())
            // app.adsApi() reaches this view model three ways: directly, through the paging-source
            // factory and through GetShopAdListUseCase inside it; app.currentAdsController()
            // likewise goes both to the view model and to ShopAdListTracker.
            ShopAdListViewModel(
                savedStateHandle,
                app.adsApi(),
                ShopAdsPagingSource.PagingSourceFactory(GetShopAdListUseCase(app.adsApi()), app.adsApi()),
                app.currentAdsController(),
                app.searchParameters(),
                app.featureFlags(),
                app.observedAdsRepository(),
                app.btrLoader(),
                FilterFieldsFactory(app.application, app.currencyParameterState(), false, storage) { false },
                app.userSession(),
                ShopAdListTracker(app.currentAdsController(), app.tracker(), false),
                app.showFavoritesLoginWall(),
            )
        },
        ShopContactViewModel::class.java to {
            // Both dependencies sit behind Provider, so the geocoder-backed address lookup and the
            // repository module are built only when the view model calls get(), and each get()
            // builds a new one; the running SDK level is passed in as a plain int.
            ShopContactViewModel(
                Provider { GetMapObjectForAddress(app.appCoroutineDispatchers(), Geocoder(app.application), Build.VERSION.SDK_INT) },
                Provider { RepositoryModule() },
            )
        },
        ShopBadgesViewModel::class.java to {
            // UserBadgesHelperImpl is built per view model from the current country's code, the
            // shared dispatchers and the rating API.
            ShopBadgesViewModel(
                savedStateHandle,
                app.badgeProvider(),
                UserBadgesHelperImpl(app.country().code, app.appCoroutineDispatchers(), app.ratingApi()),
                app.tracker2(),
            )
        },
        ShopTabsViewModel::class.java to {
            // The rating composables factory is passed behind a Provider, so
            // app.ratingComposablesFactory() is not called until the tabs view model asks for it.
            ShopTabsViewModel(
                savedStateHandle,
                app.tracker2(),
                Provider<RatingComposablesFactory> { app.ratingComposablesFactory() },
            )
        },
        ShopRatingViewModel::class.java to {
            // UserRatingHelperImpl gets two use cases on the same rating API plus
            // app.sellerRatingCache(); its second argument is fixed to false here.
            ShopRatingViewModel(
                savedStateHandle,
                app.ratingViewInjector(),
                UserRatingHelperImpl(
                    app.country().code,
                    false,
                    RatingCategoriesUseCase(app.ratingApi()),
                    RatingFetchUseCaseImpl(app.ratingApi()),
                    app.sellerRatingCache(),
                    app.appCoroutineDispatchers(),
                ),
                app.tracker2(),
            )
        },
    )
}
