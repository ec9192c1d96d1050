/*
 * Injects two candidate-profile dialogs through their generated member injectors. The validation
 * dialog gets a tracker and the job ad details helper, and the matched-ads dialog gets only the
 * tracker. Each value is fetched from the app component at the moment the dialog is injected.
 */
package app.injection.parts

import com.syletia.jobs.candidateprofile.impl.applyform.ui.popup.ApplyValidationDialogFragment
import com.syletia.jobs.candidateprofile.impl.applyform.ui.popup.ApplyValidationDialogInjector
import com.syletia.jobs.candidateprofile.impl.applyform.ui.popup.ApplyValidationDialogMembersInjector
import com.syletia.jobs.candidateprofile.impl.recommendations.ApplyFormSentMatchedAdsDialogFragment
import com.syletia.jobs.candidateprofile.impl.recommendations.ApplyFormSentMatchedAdsDialogFragmentInjector
import com.syletia.jobs.candidateprofile.impl.recommendations.ApplyFormSentMatchedAdsDialogFragmentMembersInjector

/* The apply-validation dialog (the job ad page's refused application) and the apply form's matched-ads dialog. */

interface ApplyValidationAndMatchedAdsFragments : FragmentScopeBase, ApplyValidationDialogInjector, ApplyFormSentMatchedAdsDialogFragmentInjector {
    /**
     * Both fields are set before the fragment uses them, so both injector calls must stay here.
     */
    override fun inject(fragment: ApplyValidationDialogFragment) {
        ApplyValidationDialogMembersInjector.injectTracker(fragment, app.candidateProfileTracker())
        ApplyValidationDialogMembersInjector.injectJobsAdDetailsHelper(fragment, app.jobAdDetailsHelper())
    }

    /**
     * The expression body returns the Unit of the injector call, which keeps the override's return
     * type Unit.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE") // the dialog is internal; its injector is Java
    override fun inject(applyFormSentMatchedAdsDialogFragment: ApplyFormSentMatchedAdsDialogFragment) =
        ApplyFormSentMatchedAdsDialogFragmentMembersInjector.injectTracker(applyFormSentMatchedAdsDialogFragment, app.candidateProfileTracker())
}
