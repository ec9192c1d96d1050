package app.injection.parts

import com.fixeads.olxportugal.R
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.compose.edit.ProfileSkillsComposeEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.compose.edit.ProfileSkillsComposeEditFragmentInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.DeleteProfileDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.DeleteProfileDialogFragmentInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.DeleteProfileDialogFragmentMembersInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.OtherSkillEditDialog
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.ProfileEditFragmentInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.ProfileEditFragmentMembersInjector

/* The candidate profile's profile page: the delete-profile sheet, the other-skill dialog and the skills
   sheet (its Hilt base injects it alone, so it gets the edit sheets' and the auto-suggest base's members here). */

interface ProfilePageSheetsFragments : FragmentScopeBase, DeleteProfileDialogFragmentInjector, ProfileEditFragmentInjector,
    ProfileSkillsComposeEditFragmentInjector {

    override fun inject(deleteProfileDialogFragment: DeleteProfileDialogFragment) {
        DeleteProfileDialogFragmentMembersInjector.injectTracker(deleteProfileDialogFragment, app.candidateProfileTracker())
    }

    override fun inject(profileEditFragment: OtherSkillEditDialog) {
        ProfileEditFragmentMembersInjector.injectBugTracker(profileEditFragment, app.bugTracker())
    }

    @Suppress("EXPOSED_PARAMETER_TYPE") // the sheet is internal; Hilt's injector interface is Java
    override fun inject(profileSkillsComposeEditFragment: ProfileSkillsComposeEditFragment) {
        profileSkillsComposeEditFragment.tracker = app.candidateProfileTracker()
        profileSkillsComposeEditFragment.countryCode = app.application.getString(R.string.country_code)
        profileSkillsComposeEditFragment.experimentHelper = app.experimentHelper()
    }
}
