/*
 * Flips an employer's observed state: an observed employer is removed by its searchId, and any
 * other is added by employer id.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import app.employer.EmployerFavoriteStatus

internal class ToggleEmployerObservedUseCase(
    private val addEmployerToObservedUseCase: AddEmployerToObservedUseCase,
    private val removeEmployerFromObservedUseCase: RemoveEmployerFromObservedUseCase,
) {
    /**
     * A null status makes no call and returns null; otherwise the result is whatever the add or
     * remove use case returns.
     */
    suspend fun toggleObservedEmployer(
        employerId: String,
        favoriteStatus: EmployerFavoriteStatus?,
    ): EmployerFavoriteStatus? =
        favoriteStatus?.let { observedStatus ->
            // Anything other than an explicit "true" counts as not observed yet
            if (observedStatus.isFavorite == true) {
                // An observed employer without a searchId cannot be removed, so nothing is called
                // and null comes back.
                observedStatus.searchId?.let {
                    removeEmployerFromObservedUseCase.invoke(it)
                }
            } else {
                addEmployerToObservedUseCase.invoke(employerId)
            }
        }
}
