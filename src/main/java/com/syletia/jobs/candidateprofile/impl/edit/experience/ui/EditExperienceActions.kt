/*
 * Bundles the click callbacks for closing, cancelling, deleting and saving one experience entry
 * with the nested field-edit callbacks.
 */
package com.syletia.jobs.candidateprofile.impl.edit.experience.ui

data class EditExperienceActions(
    val onCloseClick: () -> Unit,
    val onCancelClick: () -> Unit,
    val onDeleteClick: () -> Unit,
    val onSaveClick: () -> Unit,
    val experienceDetailsActions: ExperienceDetailsActions
) {

    companion object
}
