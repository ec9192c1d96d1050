package app.injection.parts

import app.injection.AppComponent
import com.norravia.velrafen.ratings.RatingSunsetViewRenderer
import com.norravia.velrafen.ratings.RatingViewInjector
import com.norravia.velrafen.ratings.sunset.OldRatingSunsetPhase
import com.norravia.velrafen.ratings.ui.data.RatingControllerImpl
import javax.inject.Provider
import sunset.SunsetDataMapper
import sunset.SunsetPhaseResolver

/*
 * The old rating's views (RatingViewInjector = RatingControllerImpl over RatingSunsetViewRenderer),
 * asked for by the seller's other ads when the seller has no ads.
 */

fun AppComponent.ratingViewInjector(): RatingViewInjector = single("RatingViewInjector") {
    val renderer = RatingSunsetViewRenderer(
        SunsetDataMapper(application),
        Provider<OldRatingSunsetPhase?> { SunsetPhaseResolver(experimentHelper()).getSunsetPhase() },
    )
    renderer.userSession = userSession()
    renderer.tracker = tracker2()
    RatingControllerImpl(renderer, ratingStorage(), tracker2()).also { it.ratingCard = experimentHelper() }
}
