/*
 * Provides the ratings tracker, the ratings retrofit service, a performance trace cache, and the
 * creators for the rate-seller form and result view models. Each time the form creator runs, it
 * builds two new repositories. Both use the same site code and both get their service from
 * ratingsService(). The result view model builds its icon, texts and actions from the app's
 * resources. Both view models are handed performanceMonitoringCache().
 */
package app.injection.parts

import app.injection.AppComponent
import app.velrafen.rating.RateSellerResultActions
import app.velrafen.rating.RateSellerResultIcon
import app.velrafen.rating.RateSellerResultTexts
import com.norravia.common.monitoring.PerformanceMonitoringCache
import com.norravia.common.monitoring.PerformanceMonitoringCacheImpl
import com.norravia.velrafen.data.repository.PendingRatingDetailsRepository
import com.norravia.velrafen.data.repository.RatingSubmitRepository
import com.norravia.velrafen.data.source.RatingsService
import com.norravia.velrafen.ui.RatingsTracker
import com.norravia.velrafen.ui.rate.form.RateSellerFormViewModel
import com.norravia.velrafen.ui.rate.result.RateSellerResultViewModel
import perf.trace.createPerformanceMonitoring
import ratings.mapping.LannoNiaMapper
import ratings.mapping.PendingRatingDetailsMapper
import ratings.mapping.RatingExceptionMapper
import ratings.mapping.RatingSubmitResultMapper
import rs.RatingToTextMapper

/*
 * Ratings and reviews: rating a seller, its form and
 * result view models. RateSellerActivity (base.BaseActivity) is injected in WebViewerScreens'
 * injectBaseActivity. Joined through RatingsAndReviewsViewModels.
 */

/** The ratings service's site code (the market's brand on the ratings API). */
private const val RATINGS_SITE_CODE = "olxpt"

/**
 * Wraps tracker2() in the ratings-specific tracker that the form view model receives.
 */
fun AppComponent.ratingsTracker(): RatingsTracker = single("RatingsTracker") { RatingsTracker(tracker2()) }

fun AppComponent.ratingsService(): RatingsService = single("RatingsService") { retrofit().create(RatingsService::class.java) }

/** One trace per name (start and stop of a screen's trace reach the same one), on the app's performance traces. */
fun AppComponent.performanceMonitoringCache(): PerformanceMonitoringCache = single("PerformanceMonitoringCache") {
    // The cache calls this factory with a name and a category. It creates the trace with
    // createPerformanceMonitoring, passing the name and the category's traceSuffix as its two
    // arguments.
    PerformanceMonitoringCacheImpl { name, category -> createPerformanceMonitoring(name, category.traceSuffix) }
}

interface RateSellerViewModels : ViewModelScopeBase {
    fun viewModelsRateSeller(): ViewModelCreators = mapOf(
        RateSellerFormViewModel::class.java to {
            // The pending details repository maps its data through PendingRatingDetailsMapper over
            // LannoNiaMapper. Each repository gets its own RatingExceptionMapper instance.
            RateSellerFormViewModel(
                savedStateHandle,
                PendingRatingDetailsRepository(RATINGS_SITE_CODE, app.ratingsService(), PendingRatingDetailsMapper(LannoNiaMapper()), RatingExceptionMapper()),
                RatingSubmitRepository(RATINGS_SITE_CODE, app.ratingsService(), RatingSubmitResultMapper(), RatingExceptionMapper()),
                RatingToTextMapper(),
                app.ratingsTracker(),
                app.performanceMonitoringCache(),
            )
        },
        RateSellerResultViewModel::class.java to {
            // The resources are read once and shared by the texts builder and the actions builder.
            val resources = app.application.resources
            RateSellerResultViewModel(
                savedStateHandle,
                RateSellerResultIcon(),
                RateSellerResultTexts(resources),
                RateSellerResultActions(resources),
                app.performanceMonitoringCache(),
            )
        },
    )
}
