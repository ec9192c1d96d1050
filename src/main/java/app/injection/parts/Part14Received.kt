package app.injection.parts

import com.norravia.velrafen.ui.help.RatingsHelpActivity
import com.norravia.velrafen.ui.help.RatingsHelpActivityInjector

/*
 * Helper received's additions for part 14 (ratings and reviews): the ratings help sheet (job 42).
 */
interface Part14ReceivedScreens : ScreenScope, RatingsHelpActivityInjector {

    override fun inject(activity: RatingsHelpActivity) {
        activity.tracker = app.ratingsTracker()
    }
}
