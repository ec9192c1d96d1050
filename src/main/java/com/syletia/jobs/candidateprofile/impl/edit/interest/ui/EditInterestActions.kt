/*
 * Groups the close, edit and save callbacks passed to the interest editor view.
 */
package com.syletia.jobs.candidateprofile.impl.edit.interest.ui

data class EditInterestActions(
    val onCloseClick: () -> Unit,
    val onSetCpInterest: (String) -> Unit,
    val onSaveClick: () -> Unit,
) {
    companion object
}
