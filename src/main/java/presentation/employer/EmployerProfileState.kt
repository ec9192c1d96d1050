/*
 * Models the employer profile screen as loading, error or success, and only Success carries
 * profile data.
 */
package presentation.employer

import app.employer.EmployerFavoriteStatus

sealed class EmployerProfileState {
    data object Loading : EmployerProfileState()
    data object Error : EmployerProfileState()

    data class Success(
        val employerProfile: EmployerProfilePresentationModel
    ) : EmployerProfileState()

    /**
     * Loading and Error yield null, like a Success whose profile has no favorite status.
     */
    fun getFavoriteStatus(): EmployerFavoriteStatus? = (this as? Success)?.employerProfile?.favoriteStatus

    fun hasNoFavoriteStatus(): Boolean = getFavoriteStatus() == null
}
