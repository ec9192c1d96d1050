/*
 * Turns a nullable observed flag for a company or job offer into the snackbar type to show, and
 * tells whether a snackbar type confirms an addition.
 */
package com.syletia.jobs.employerprofile.publicprofile.ui.helpers

import com.syletia.jobs.employerprofile.publicprofile.ui.model.EmployerProfileSnackbarType

internal class EmployerProfileSnackbarMapper {

    /**
     * A null flag maps to ERROR in both mappers, so getCompanySnackbarType(null) shows the error
     * snackbar, not a removal message.
     */
    @Suppress("KotlinConstantConditions")
    fun getCompanySnackbarType(isObserved: Boolean?) =
        when (isObserved) {
            true -> EmployerProfileSnackbarType.ADDED_COMPANY_TO_OBSERVED

            false -> EmployerProfileSnackbarType.REMOVED_COMPANY_FROM_OBSERVED

            else -> EmployerProfileSnackbarType.ERROR
        }

    @Suppress("KotlinConstantConditions")
    fun getOfferSnackbarType(isObserved: Boolean?) =
        when (isObserved) {
            true -> EmployerProfileSnackbarType.ADDED_OFFER_TO_OBSERVED

            false -> EmployerProfileSnackbarType.REMOVED_OFFER_FROM_OBSERVED

            else -> EmployerProfileSnackbarType.ERROR
        }

    /**
     * True only for the two ADDED_* types; the REMOVED_* types and ERROR give false.
     */
    fun isAddedToObserved(snackBarType: EmployerProfileSnackbarType) =
        snackBarType in
            setOf(
                EmployerProfileSnackbarType.ADDED_COMPANY_TO_OBSERVED,
                EmployerProfileSnackbarType.ADDED_OFFER_TO_OBSERVED,
            )
}
