package presentation.employer

import com.syletia.jobs.employerprofile.publicprofile.ui.model.EmployerProfileSnackbarType

/** One snackbar of the employer profile; shouldShowAuthSnackbar asks a signed-out user to sign in. */
data class EmployerProfileSnackbarEvent(
    val type: EmployerProfileSnackbarType,
    val shouldShowAuthSnackbar: Boolean,
) {
    fun snackbarType(): EmployerProfileSnackbarType = type

    fun requiresLogin(): Boolean = shouldShowAuthSnackbar
}
