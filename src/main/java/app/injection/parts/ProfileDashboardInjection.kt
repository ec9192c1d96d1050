/*
 * Fills in the candidate profile dashboard fragment and its recommendations turn-off dialog when
 * their entry points call inject. Both get the candidate profile tracker from the app component,
 * and the dashboard also gets the experiment helper.
 */
package app.injection.parts

import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.DashboardComposeEntryPoint
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.DashboardComposeFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.DashboardComposeFragmentInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations.RecommendationsTurnOffDialog
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations.RecommendationsTurnOffDialogInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations.RecommendationsTurnOffEntryPoint

/* The candidate profile dashboard page: the page's and its turn-off sheet's injectors. */

interface ProfileDashboardFragments : FragmentScopeBase, DashboardComposeEntryPoint, RecommendationsTurnOffEntryPoint {

    override fun inject(dashboardComposeFragment: DashboardComposeFragment) {
        // The two setters run on the same fragment instance. Its tracker is the same candidate
        // profile tracker the dialog gets.
        DashboardComposeFragmentInjector.injectTracker(dashboardComposeFragment, app.candidateProfileTracker())
        // The event handler slot takes app.experimentHelper(), the same object the other candidate
        // profile pages get as their experiment helper.
        DashboardComposeFragmentInjector.injectEventHandler(dashboardComposeFragment, app.experimentHelper())
    }

    /**
     * This is an expression body, so it returns whatever the static injector returns. The dialog
     * gets only the tracker.
     */
    override fun inject(recommendationsTurnOffDialog: RecommendationsTurnOffDialog) =
        RecommendationsTurnOffDialogInjector.injectTracker(recommendationsTurnOffDialog, app.candidateProfileTracker())
}
