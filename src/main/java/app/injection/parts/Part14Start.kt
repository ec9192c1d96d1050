package app.injection.parts

import app.injection.AppComponent
import com.norravia.velrafen.data.source.ScoreService
import com.norravia.velrafen.ui.RatingsTracker
import com.norravia.velrafen.ui.detail.RatingDetailsActivity
import ratingdetails.RatingDetailsActivityComponent

/*
 * What part 14 (ratings and reviews) provides and injects for the app's start set. These compile
 * only together with the whole start set, so they stand apart from Part14.kt: when the start set
 * is listed, Part14Screens extends Part14StartScreens. tracker2() and retrofit() come from the
 * parts that own them.
 */

// ratingsTracker() and ratingsService() are in Part14More.kt (rating a seller, job 41).

// ratingApi() is in Part03NavProviders.kt (the main screen fetches the pending badges).

fun AppComponent.scoreService(): ScoreService = single("ScoreService") { retrofit().create(ScoreService::class.java) }

// appRatingDatastore() and appRatingHelper() are in Part03NavProviders.kt (the main screen asks for the rating).

// AppRatingActivity is injected by Part03NavBadgeScreens (Part03NavProviders.kt): the main screen opens it.
interface Part14StartScreens : ScreenScope, RatingDetailsActivityComponent {

    override fun injectRatingDetailsActivity(activity: RatingDetailsActivity) {
        activity.tracker = app.ratingsTracker()
    }
}
