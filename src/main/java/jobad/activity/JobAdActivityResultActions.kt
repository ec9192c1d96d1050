/*
 * Bundles the three callbacks that receive activity results from flows started on the job ad
 * screen.
 */
package jobad.activity

import androidx.activity.result.ActivityResult

data class JobAdActivityResultActions(
    val onLoginOrCreateAccountResult: (ActivityResult) -> Unit,
    val onApplyForJobResult: (ActivityResult) -> Unit,
    val onApplyForJobSuccessPageResult: (ActivityResult) -> Unit,
)
