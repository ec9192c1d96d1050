/*
 * Registers three activity-result launchers on a fragment and routes each one's result to a single
 * callback in JobAdActivityResultActions. The assisted factory supplies the fragment and
 * callbacks. Because the launchers are registered during construction, an instance must be created
 * while the fragment can still register for results, which the library allows only before the
 * fragment is created. Each public launch method builds its intent through IntentFactory using the
 * fragment's context, then starts it with one launcher.
 */
package jobad.activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.navigation.IntentFactory
import com.norravia.common.data.openapi.Ad
import com.syletia.jobs.applyform.impl.applyform.ui.ApplyFormActivity
import com.syletia.jobs.common.jobad.models.JobAd
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class JobAdResultLauncher @AssistedInject constructor(
    @Assisted private val fragment: Fragment,
    @Assisted private val activityResultActions: JobAdActivityResultActions
) {

    @AssistedFactory
    interface Factory {
        fun create(fragment: Fragment, activityResultActions: JobAdActivityResultActions): JobAdResultLauncher
    }

    /**
     * Receives results from the login intent that launchApplyForJobSuccess starts and forwards
     * them to onLoginOrCreateAccountResult.
     */
    private val applyForJobLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleLoginOrCreateAccountResult(it)
    }

    /**
     * Receives results from the apply form that launchLogin starts and forwards them to
     * onApplyForJobResult.
     */
    private val loginLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleApplyForJobSuccessResult(it)
    }

    /**
     * Receives results from the success screen that launchApplyForJob starts and forwards them to
     * onApplyForJobSuccessPageResult.
     */
    private val applyForJobSuccessLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleApplyForJobResult(it)
    }

    private fun handleApplyForJobSuccessResult(result: ActivityResult) {
        activityResultActions.onApplyForJobResult(result)
    }

    private fun handleApplyForJobResult(result: ActivityResult) {
        activityResultActions.onApplyForJobSuccessPageResult(result)
    }

    private fun handleLoginOrCreateAccountResult(result: ActivityResult) {
        activityResultActions.onLoginOrCreateAccountResult(result)
    }

    /**
     * Starts the apply-form intent, with whether the ad asks screening questions; its result is sent to onApplyForJobResult.
     */
    fun launchLogin(ad: Ad, hasSelteVio: Boolean) {
        // requireContext throws IllegalStateException if the fragment is not attached when this is
        // called.
        loginLauncher.launch(
            IntentFactory.createApplyFormIntent(fragment.requireContext(), ad).putExtra(ApplyFormActivity.EXTRA_HAS_SELTE_VIO, hasSelteVio)
        )
    }

    fun launchApplyForJob(jobAd: JobAd, isApplicationQuestionsEnabled: Boolean, isPermanentApplyPageVariantEnabled: Boolean) {
        // Both flags are passed unchanged to the intent builder, together with the job ad.
        applyForJobSuccessLauncher.launch(
            IntentFactory.createApplySuccessIntent(
                fragment.requireContext(),
                jobAd,
                isApplicationQuestionsEnabled,
                isPermanentApplyPageVariantEnabled
            )
        )
    }


    fun launchApplyForJobSuccess() {
        applyForJobLauncher.launch(
            IntentFactory.createLoginIntent(fragment.requireContext())
        )
    }

}
