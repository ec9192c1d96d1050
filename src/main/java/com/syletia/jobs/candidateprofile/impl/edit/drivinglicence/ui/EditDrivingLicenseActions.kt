/*
 * Holds the callbacks the driving licence edit screen calls to close, cancel, choose none, toggle
 * a licence or save.
 */
package com.syletia.jobs.candidateprofile.impl.edit.drivinglicence.ui

import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData

data class EditDrivingLicenseActions(
    val onCloseClick: () -> Unit,
    val onCancelClick: () -> Unit,
    val onNoneSelected: () -> Unit,
    val onDrivingLicenseSelected: (CpDrivingLicenseData, Boolean) -> Unit,
    val onSaveClick: () -> Unit,
) {
    companion object
}
