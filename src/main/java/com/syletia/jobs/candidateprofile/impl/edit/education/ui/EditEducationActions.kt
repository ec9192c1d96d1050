/*
 * Holds the callbacks for editing one education entry: close, cancel, delete and save, plus
 * setters for school name, specialization, start and end year and the ongoing flag, and returns
 * them through getters.
 */
package com.syletia.jobs.candidateprofile.impl.edit.education.ui

/**
 * Being a data class, its equality and hashCode compare the function objects passed in.
 */
data class EditEducationActions(
    private val onCloseClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val onDeleteClick: () -> Unit,
    private val onSetSchoolName: (String) -> Unit,
    private val onSetSpecialization: (String) -> Unit,
    private val onSetStartYear: (String) -> Unit,
    private val onSetEndYear: (String) -> Unit,
    private val onSetOngoing: (Boolean) -> Unit,
    private val onSaveClick: () -> Unit,
) {
    fun getOnCloseClick(): () -> Unit = onCloseClick
    fun getOnDeleteClick(): () -> Unit = onDeleteClick
    fun getOnSaveClick(): () -> Unit = onSaveClick
    /**
     * Years arrive as raw strings; any parsing is left to the callback.
     */
    fun getOnSetEndYear(): (String) -> Unit = onSetEndYear
    fun getOnSetOngoing(): (Boolean) -> Unit = onSetOngoing
    fun getOnSetSchoolName(): (String) -> Unit = onSetSchoolName
    fun getOnSetSpecialization(): (String) -> Unit = onSetSpecialization
    fun getOnSetStartYear(): (String) -> Unit = onSetStartYear

    companion object
}
