package app.injection.parts

import com.syletia.olx.bratevo.BrateVoRouting
import pl.velvolin.velrafen.ratings.RatingDeeplinkActivity
import pl.velvolin.velrafen.ratings.RatingDeeplinkActivityInjector

/*
 * The rating push's deep link, which opens the
 * user's ratings dashboard through the old rating's views (ratingViewInjector()).
 */

interface RatingPushDeeplinkScreens : ScreenScope, RatingDeeplinkActivityInjector {
    override fun injectRatingDeeplinkActivity(activity: RatingDeeplinkActivity) {
        activity.userSession = app.userSession()
        activity.tracker = app.tracker2()
        activity.ratingController = app.ratingViewInjector()
        activity.brateVoRouting = BrateVoRouting()
    }
}
