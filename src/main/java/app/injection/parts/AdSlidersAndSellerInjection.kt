package app.injection.parts

import app.feature.flag.Decision317UseCase
import app.feature.flag.IsFeatureFlagEnabledUseCase
import com.norravia.useraccounts.usecases.FetchTraderUseCase
import pl.velvolin.app.ad.AdSectionSellerViewModel
import pl.velvolin.app.ad.tracking.AdSectionSellerTrackerHelper
import pl.velvolin.app.recommended.viewmodel.AdSlidersViewModelImpl
import rating.RatingAllowedCategoriesFilterUseCase
import tracking.AddScoreEventUseCase
import tracking.RatingInfoClickEventUseCase
import tracking.RatingViewEventUseCase
import tracking.SellerListingEventUseCase
import tracking.SellerTooltipClickEventUseCase
import tracking.TrackEventWithBaseDataUseCase
import tracking.TrackSellerProfileClickEventUseCase
import useraccounts.trader.TraderApi
import pl.velvolin.logic.connection.services.restapi.RestApi
import tracking.TrackerSession

/*
 * The ad page's sliders (the seller's other ads, ads recommended with the
 * ad, the recently viewed ones), loaded from the REST service and the listings service; the seller
 * section's view model (the seller's trader data from the trader service, the section's events).
 */

interface AdSlidersAndSellerViewModels : ViewModelScopeBase {
    fun viewModelsAdSlidersAndSeller(): ViewModelCreators = mapOf(
        AdSlidersViewModelImpl::class.java to {
            AdSlidersViewModelImpl(
                app.retrofit().create(RestApi::class.java),
                TrackerSession { app.sessionData() },
                app.tracker(),
                app.observedAdsRepository(),
                true, // the sliders' tracking flag: nothing in the code turns it off
                app.currentAdsController(),
                app.experimentHelper(),
                app.btrLoader(),
                app.adsService(),
                app.showFavoritesLoginWall(),
            )
        },
        AdSectionSellerViewModel::class.java to {
            val sellerTracker = AdSectionSellerTrackerHelper(app.tracker2())
            AdSectionSellerViewModel(
                FetchTraderUseCase(app.application, app.retrofit().create(TraderApi::class.java)),
                Decision317UseCase(IsFeatureFlagEnabledUseCase(app.featureFlags())),
                SellerListingEventUseCase(sellerTracker),
                AddScoreEventUseCase(sellerTracker),
                RatingViewEventUseCase(sellerTracker),
                RatingInfoClickEventUseCase(sellerTracker),
                TrackEventWithBaseDataUseCase(sellerTracker),
                SellerTooltipClickEventUseCase(sellerTracker),
                TrackSellerProfileClickEventUseCase(sellerTracker),
                // The ratings service is shut down (RatingsShutdownActivity): no category shows the seller's rating.
                RatingAllowedCategoriesFilterUseCase(emptySet()),
            )
        },
    )
}
