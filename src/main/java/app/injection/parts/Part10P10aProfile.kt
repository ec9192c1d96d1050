package app.injection.parts

import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.DeleteProfileDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.DeleteProfileDialogFragmentInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.DeleteProfileDialogFragmentMembersInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.OtherSkillEditDialog
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.ProfileEditFragmentInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.ProfileEditFragmentMembersInjector

/* Part 10's candidate profile, the profile page (job 63): the delete-profile sheet and the other-skill dialog. */

interface Part10P10aProfileFragments : FragmentScopeBase, DeleteProfileDialogFragmentInjector, ProfileEditFragmentInjector {

    override fun inject(deleteProfileDialogFragment: DeleteProfileDialogFragment) {
        DeleteProfileDialogFragmentMembersInjector.injectTracker(deleteProfileDialogFragment, app.candidateProfileTracker())
    }

    override fun inject(profileEditFragment: OtherSkillEditDialog) {
        ProfileEditFragmentMembersInjector.injectBugTracker(profileEditFragment, app.bugTracker())
    }
}
