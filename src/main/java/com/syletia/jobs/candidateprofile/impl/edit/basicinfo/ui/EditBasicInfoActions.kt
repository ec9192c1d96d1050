/*
 * Bundles the basic-info edit form's callbacks: close and cancel, one setter per field that takes
 * the typed text, and save.
 */
package com.syletia.jobs.candidateprofile.impl.edit.basicinfo.ui

data class EditBasicInfoActions(
    val onCloseClick: () -> Unit?,
    val onCancelClick: () -> Unit?,
    val onSetFirstName: (String) -> Unit,
    val onSetLastName: (String) -> Unit,
    val onSetEmail: (String) -> Unit,
    val onSetPhoneNumber: (String) -> Unit,
    val onSetBirthYear: (String) -> Unit,
    val onSaveClick: () -> Unit,
) {
    companion object
}
