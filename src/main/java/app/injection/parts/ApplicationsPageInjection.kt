/*
 * Injects the candidate profile's applications page, its attach-profile dialog and the file-picker
 * sheet. All three get the same candidate-profile tracker, so their events go through one helper
 * over tracker2. The file-picker sheet alone also receives the bug tracker.
 */
package app.injection.parts

import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListFragmentInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListFragmentMembersInjector
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.attachments.ApplicationsListAttachCPDialogEntryPoint
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.attachments.ApplicationsListAttachCPDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.attachments.ApplicationsListAttachCPDialogInjector
import com.syletia.jobs.candidateprofile.impl.view.FilePickerBottomSheetFragment
import com.syletia.jobs.candidateprofile.impl.view.FilePickerBottomSheetFragmentInjector

/* The candidate profile's applications page: the page, its attach-profile dialog and the CV and attachments sheet. */

interface ApplicationsPageFragments : FragmentScopeBase, ApplicationsListFragmentInjector, ApplicationsListAttachCPDialogEntryPoint,
    FilePickerBottomSheetFragmentInjector {

    override fun injectApplicationsListFragment(applicationsListFragment: ApplicationsListFragment) {
        // Uses the generated members injector for the tracker field.
        ApplicationsListFragmentMembersInjector.injectTracker(applicationsListFragment, app.candidateProfileTracker())
    }

    override fun inject(applicationsListAttachCPDialogFragment: ApplicationsListAttachCPDialogFragment) {
        // The attach dialog's inject comes from its entry point interface, not a per-class
        // injector, and sets the field through its own injector object.
        ApplicationsListAttachCPDialogInjector.injectTracker(applicationsListAttachCPDialogFragment, app.candidateProfileTracker())
    }

    override fun injectFilePickerBottomSheetFragment(filePickerBottomSheetFragment: FilePickerBottomSheetFragment) {
        // The sheet's fields are assigned directly; bugTracker is the app logger.
        filePickerBottomSheetFragment.tracker = app.candidateProfileTracker()
        filePickerBottomSheetFragment.bugTracker = app.bugTracker()
    }
}
