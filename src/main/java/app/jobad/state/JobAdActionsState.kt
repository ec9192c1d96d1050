/*
 * Holds the flags that decide which contact and apply actions a job ad offers.
 */
package app.jobad.state

import com.syletia.jobs.ad.impl.jobad.ui.JobAdViewModel
import com.syletia.jobs.ad.impl.jobad.ui.views.sections.bars.bottombar.AdPhonesProvider

internal data class JobAdActionsState(
    val phonesUiState: AdPhonesProvider.PhonesState,
    val applyFormUiState: JobAdViewModel.ApplyFormState,
    val isOwnAd: Boolean,
    val isPhoneSmsAvailable: Boolean,
    val isApplyFormAvailable: Boolean,
    val isExternalApplyOffer: Boolean,
    val isLessThanFiveAppliesCount: Boolean,
) {
    /**
     * Apply is offered if either the in-app form or an external offer is available; both false
     * gives false.
     */
    val isApplyAvailable: Boolean
        get() = isApplyFormAvailable || isExternalApplyOffer
}
