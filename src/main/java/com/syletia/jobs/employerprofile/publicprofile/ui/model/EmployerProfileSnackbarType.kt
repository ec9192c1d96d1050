/*
 * Pairs each employer-profile snackbar case with its message string. message is private, so
 * callers read it through messageRes().
 */
package com.syletia.jobs.employerprofile.publicprofile.ui.model

import com.fixeads.olxportugal.R

enum class EmployerProfileSnackbarType(private val message: Int) {
    ADDED_COMPANY_TO_OBSERVED(R.string.e_profile_snackbar_company_observed),
    REMOVED_COMPANY_FROM_OBSERVED(R.string.e_profile_snackbar_company_not_observed),
    ADDED_OFFER_TO_OBSERVED(R.string.e_profile_snackbar_offer_observed),
    REMOVED_OFFER_FROM_OBSERVED(R.string.e_profile_snackbar_offer_not_observed),
    ERROR(R.string.e_profile_snackbar_error);

    fun messageRes(): Int = message
}
