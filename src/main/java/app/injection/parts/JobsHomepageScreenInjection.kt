package app.injection.parts

import com.syletia.jobs.homepage.impl.homepage.ui.JobsHomepageActivity
import com.syletia.jobs.homepage.impl.homepage.ui.JobsHomepageActivityComponent
import navigation.JobsRouting
import navigation.JobsRoutingWithResult

/*
 * The jobs homepage screen (JobsHomepageActivity, opened by
 * IntentFactory.createJobsHomepageIntent): its routing and the favourites' login wall. Its view
 * model comes from viewModelsJobsHomepage (JobsHomepageInjection.kt).
 */
interface JobsHomepageScreens : ScreenScope, JobsHomepageActivityComponent {

    override fun inject(homepageActivity: JobsHomepageActivity) {
        homepageActivity.routingFactory = JobsRouting.Factory()
        homepageActivity.routingWithResultFactory = JobsRoutingWithResult.Factory()
        homepageActivity.showFavoritesLoginWall = app.showFavoritesLoginWall()
    }
}
