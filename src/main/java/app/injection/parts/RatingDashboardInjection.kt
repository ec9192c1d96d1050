/*
 * Provides the single-ad REST service and the rating storage, injects the rating dashboard
 * activity and fragment, and builds the dashboard view model. The storage is a
 * RatingDashboardHelperImpl built on the user, help URL, offers and categories services. The view
 * model combines the storage with rating and review fetch use cases on app.ratingApi(), the
 * locale, the country code and a preferences file of its own.
 */
package app.injection.parts

import android.content.Context
import app.injection.AppComponent
import com.norravia.velrafen.ratings.RatingStorage
import com.norravia.velrafen.ratings.sunset.OldRatingSunsetPhase
import com.norravia.velrafen.ratings.ui.RatingDashboardActivity
import com.norravia.velrafen.ratings.ui.RatingDashboardActivityInjector
import com.norravia.velrafen.ratings.ui.RatingDashboardFragment
import com.norravia.velrafen.ratings.ui.RatingDashboardFragmentInjector
import com.norravia.velrafen.ratings.ui.RatingDashboardViewModel
import com.norravia.velrafen.ratings.ui.SunsetPhaseResources
import com.norravia.velrafen.ratings.usecase.RatingFetchUseCaseImpl
import com.norravia.velrafen.ratings.usecase.ReviewsFetchUseCase
import javax.inject.Provider
import offers.OffersRestService
import pl.velvolin.velrafen.ratings.RatingDashboardHelperImpl
import sunset.SunsetPhaseResolver

/*
 * Ratings and reviews: the rating dashboard, whose header leads to the improve-rating page.
 */

/** The single-ad endpoint (the dashboard looks up a reviewed ad's category). */
fun AppComponent.offersRestService(): OffersRestService = single("OffersRestService") { retrofit().create(OffersRestService::class.java) }

/** The dashboard's help pages, buyer profiles and ad details. */
fun AppComponent.ratingStorage(): RatingStorage = single("RatingStorage") {
    // The experiment helper is assigned after construction inside also, which runs before the
    // lambda returns, so the storage already has it set when single hands it out.
    RatingDashboardHelperImpl(userApi(), tracker2(), helpUrlRepository(), offersRestService(), categoriesProvider())
        .also { it.experimentHelper = experimentHelper() }
}

interface RatingDashboardScreens : ScreenScope, RatingDashboardActivityInjector {

    override fun inject(activity: RatingDashboardActivity) {
        // The activity takes tracker2(), not the delivery tracker that the monetization screens
        // use.
        activity.tracker = app.tracker2()
    }
}

interface RatingDashboardFragments : FragmentScopeBase, RatingDashboardFragmentInjector {

    override fun inject(fragment: RatingDashboardFragment) {
        // The user session is the only field set on the fragment.
        fragment.userSession = app.userSession()
    }
}

interface RatingDashboardViewModels : ViewModelScopeBase {
    /** The old ratings' shutdown phase comes from its experiments (SunsetPhaseResolver). */
    fun viewModelsRatingDashboard(): ViewModelCreators = mapOf(
        RatingDashboardViewModel::class.java to {
            // Each time the creator runs, it opens the private rating_dashboard preferences file.
            // The Provider creates a new SunsetPhaseResolver on every get(), so the phase is read
            // when the view model asks for it rather than when it is built, and the result may be
            // null.
            RatingDashboardViewModel(
                savedStateHandle,
                app.locale(),
                app.country().code,
                app.appCoroutineDispatchers(),
                app.ratingStorage(),
                app.tracker2(),
                RatingFetchUseCaseImpl(app.ratingApi()),
                ReviewsFetchUseCase(app.ratingApi()),
                SunsetPhaseResources(),
                app.application.getSharedPreferences("rating_dashboard", Context.MODE_PRIVATE),
                Provider<OldRatingSunsetPhase?> { SunsetPhaseResolver(app.experimentHelper()).getSunsetPhase() },
            )
        },
    )
}
