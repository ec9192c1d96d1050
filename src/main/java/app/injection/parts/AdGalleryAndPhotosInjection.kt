/*
 * Fills the gallery fragment's fields from the component and builds the view models of the
 * gallery, the ad's photo section, its image tracking and the seller's rating. The gallery
 * activity and the photo section fragment get nothing here. The rating view model's helper and its
 * three view-state use cases all share one SellerRatingCache. Resetting, checking and setting the
 * viewed state therefore act on the cache that the rating helper fills.
 */
package app.injection.parts

import ads.bridge.AdFinder
import ads.bridge.AdPositionFinder
import pl.velvolin.activities.GalleryActivity
import pl.velvolin.activities.GalleryActivityInjector
import pl.velvolin.activities.viewmodel.GalleryViewModel
import pl.velvolin.app.ad.fragment.AdImageTrackingViewModel
import pl.velvolin.app.ad.fragment.AdSectionImageFragment
import pl.velvolin.app.ad.fragment.AdSectionImageFragmentInjector
import pl.velvolin.app.ad.tracking.AdSectionImageTrackerHelper
import pl.velvolin.fragments.AdGalleryFragment
import pl.velvolin.fragments.AdGalleryFragmentInjector
import pl.velvolin.fragments.AdGalleryViewModel
import com.norravia.velrafen.ratings.RatingViewModel
import com.norravia.velrafen.ratings.UserRatingHelperImpl
import com.norravia.velrafen.ratings.usecase.RatingCategoriesUseCase
import com.norravia.velrafen.ratings.usecase.RatingFetchUseCaseImpl
import rating.IsRatingViewUseCase
import rating.ResetRatingViewUseCase
import rating.SetRatingViewUseCase
import app.injection.AppComponent
import sellerrating.SellerRatingCache

/*
 * The ad page's full-screen photo gallery (GalleryActivity with AdGalleryFragment) and the
 * ad page's photo section (AdSectionImageFragment): their injectors and view models; the seller's rating the photo
 * section reads (RatingViewModel).
 */

/** The sellers' ratings and the ads whose rating was viewed: the component's SellerRatingCacheProvider cache (SellerRatingCacheSingletons). */
fun AppComponent.sellerRatingCache(): SellerRatingCache = getCache()

/**
 * The gallery activity's injector sits in screen scope, and its fragments in fragment scope.
 */
interface AdGalleryAndPhotosScreens : ScreenScope, GalleryActivityInjector {

    // The interface requires this override, but it sets no field.
    override fun injectGalleryActivity(galleryActivity: GalleryActivity) = Unit
}

interface AdGalleryAndPhotosFragments : FragmentScopeBase, AdGalleryFragmentInjector, AdSectionImageFragmentInjector {

    /**
     * Eight fields, all taken from the component. Note that utilHelper receives the bug tracker.
     */
    override fun inject(adGalleryFragment: AdGalleryFragment) {
        adGalleryFragment.utilHelper = app.bugTracker()
        adGalleryFragment.tracker = app.tracker2()
        adGalleryFragment.observedAdsManager = app.observedAdsRepository()
        adGalleryFragment.userSession = app.userSession()
        adGalleryFragment.currentAdsController = app.currentAdsController()
        adGalleryFragment.paramFieldsControllerHelper = app.paramFieldsControllerHelper()
        adGalleryFragment.showFavoritesLoginWall = app.showFavoritesLoginWall()
        adGalleryFragment.experimentHelper = app.experimentHelper()
    }

    /**
     * No field is set, as with the gallery activity.
     */
    override fun injectImageFragment(adSectionImageFragment: AdSectionImageFragment) = Unit
}

interface AdGalleryAndPhotosViewModels : ViewModelScopeBase {
    fun viewModelsAdGalleryAndPhotos(): ViewModelCreators = mapOf(
        GalleryViewModel::class.java to {
            // Both finders wrap the app's current-ads controller, so they look up ads and
            // positions in the same list.
            GalleryViewModel(
                true, // the gallery's tracking flag: nothing in the code turns it off
                savedStateHandle,
                app.tracker2(),
                AdFinder(app.currentAdsController()),
                AdPositionFinder(app.currentAdsController()),
                app.experimentHelper(),
            )
        },
        AdGalleryViewModel::class.java to {
            // Takes the observed-ads repository and the login-wall check, the same ones the
            // gallery fragment gets as fields.
            AdGalleryViewModel(savedStateHandle, app.observedAdsRepository(), app.showFavoritesLoginWall())
        },
        RatingViewModel::class.java to {
            // The cache is fetched once, so the rating helper and the three use cases of this
            // creation get the same object.
            val cache = app.sellerRatingCache()
            // The rating helper loads the categories and the ratings over the rating API for the
            // country's code, and writes into the shared cache.
            RatingViewModel(
                UserRatingHelperImpl(
                    app.country().code,
                    // As the seller section's filter (AdSlidersAndSellerViewModels): no category shows the seller's rating on the ad page.
                    false,
                    RatingCategoriesUseCase(app.ratingApi()),
                    RatingFetchUseCaseImpl(app.ratingApi()),
                    cache,
                    app.appCoroutineDispatchers(),
                ),
                ResetRatingViewUseCase(cache),
                IsRatingViewUseCase(cache),
                SetRatingViewUseCase(cache),
            )
        },
        AdImageTrackingViewModel::class.java to {
            // Wraps tracker2() in a new image tracker helper on each creation.
            AdImageTrackingViewModel(app.experimentHelper(), AdSectionImageTrackerHelper(app.tracker2()))
        },
    )
}
