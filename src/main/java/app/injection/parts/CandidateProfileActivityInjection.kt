/*
 * Injects the candidate profile activity and its profile page through their generated members
 * injectors, both with app.candidateProfileTracker(); the page additionally receives the
 * experiment helper.
 */
package app.injection.parts

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileActivity
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileActivityInjector
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileActivityMembersInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.ProfileFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.ProfileFragmentInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.ProfileFragmentMembersInjector

/* The candidate profile: the activity with its tab pager and the profile page. */

interface CandidateProfileActivityScreens : ScreenScope, CandidateProfileActivityInjector {
    override fun injectCandidateProfileActivity(candidateProfileActivity: CandidateProfileActivity) {
        // The activity receives only its tracker.
        CandidateProfileActivityMembersInjector.injectTracker(candidateProfileActivity, app.candidateProfileTracker())
    }
}

interface CandidateProfileTabFragments : FragmentScopeBase, ProfileFragmentInjector {
    override fun inject(profileFragment: ProfileFragment) {
        // The tracker is set first and the experiment helper second; neither call reads what the
        // other sets.
        ProfileFragmentMembersInjector.injectTracker(profileFragment, app.candidateProfileTracker())
        ProfileFragmentMembersInjector.injectExperimentHelper(profileFragment, app.experimentHelper())
    }
}
