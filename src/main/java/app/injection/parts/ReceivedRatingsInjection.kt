package app.injection.parts

import app.injection.AppComponent
import com.norravia.velrafen.data.repository.DetailedScoreRepository
import com.norravia.velrafen.data.repository.ReceivedRatingRepository
import com.norravia.velrafen.data.source.ReceivedRatingPagingSource
import com.norravia.velrafen.data.source.ScoreService
import com.norravia.velrafen.ratings.ImproveRatingActivity
import com.norravia.velrafen.ratings.ImproveRatingActivityInjector
import com.norravia.velrafen.ratings.ImproveRatingViewModel
import com.norravia.velrafen.ui.help.RatingsHelpActivity
import com.norravia.velrafen.ui.help.RatingsHelpActivityInjector
import com.norravia.velrafen.ui.received.MyReceivedRatingsActivity
import com.norravia.velrafen.ui.received.MyReceivedRatingsActivityInjector
import com.norravia.velrafen.ui.received.MyReceivedRatingsViewModel
import com.norravia.velrafen.ui.received.ReceivedRatingsViewModel
import javax.inject.Provider
import ratings.mapping.LannoNiaMapper
import ratings.mapping.ReceivedRatingMapper
import ratings.mapping.ScoreDetailsMapper

/*
 * Ratings and reviews: the ratings help sheet and the
 * received ratings list.
 */

/** The ratings service's site code (the market's brand on the ratings API), as for rating a seller. */
private const val RECEIVED_SITE_CODE = "olxpt"

/** The score service. */
fun AppComponent.scoreService(): ScoreService = single("ScoreService") { retrofit().create(ScoreService::class.java) }

interface ReceivedRatingsScreens : ScreenScope, RatingsHelpActivityInjector, MyReceivedRatingsActivityInjector, ImproveRatingActivityInjector {

    override fun inject(activity: RatingsHelpActivity) {
        activity.tracker = app.ratingsTracker()
    }

    // The received list injects nothing itself: its view models come from below.
    override fun inject(activity: MyReceivedRatingsActivity) = Unit

    override fun inject(activity: ImproveRatingActivity) {
        activity.tracker = app.tracker()
    }
}

interface ReceivedRatingsViewModels : ViewModelScopeBase {
    fun viewModelsReceivedRatings(): ViewModelCreators = mapOf(
        MyReceivedRatingsViewModel::class.java to { MyReceivedRatingsViewModel(app.ratingsTracker(), app.userSession()) },
        ImproveRatingViewModel::class.java to {
            ImproveRatingViewModel(app.country().code, app.appCoroutineDispatchers(), app.ratingApi(), app.helpUrlRepository(), app.experimentHelper())
        },
    )

    /**
     * The view models made through a creation callback (hiltViewModel's assisted factories), by class.
     * The received list shows deleted ratings and comments (no switch for either is named); the old
     * reputation score is off (its service is shut down, as the other rating screens say).
     */
    fun assistedViewModelsReceivedRatings(): Map<Class<*>, Any> = mapOf(
        ReceivedRatingsViewModel::class.java to object : ReceivedRatingsViewModel.Factory {
            override fun create(sellerId: String?, role: String?, showOldScore: Boolean) = ReceivedRatingsViewModel(
                savedStateHandle,
                app.performanceMonitoringCache(),
                app.experimentHelper(),
                app.ratingsTracker(),
                DetailedScoreRepository(app.scoreService(), app.ratingApi(), ScoreDetailsMapper(), RECEIVED_SITE_CODE, app.country(), Provider { false }),
                ReceivedRatingRepository(Provider {
                    ReceivedRatingPagingSource(app.ratingsService(), RECEIVED_SITE_CODE, ReceivedRatingMapper(LannoNiaMapper(), true))
                }),
                true,
                sellerId,
                role,
                showOldScore,
            )
        },
    )
}
