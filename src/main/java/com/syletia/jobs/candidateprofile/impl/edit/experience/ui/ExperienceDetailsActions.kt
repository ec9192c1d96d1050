/*
 * Field-level callbacks for the experience form, passing raw strings that the ViewModel converts.
 * Only the end year and end month accept null, which clears them.
 */
package com.syletia.jobs.candidateprofile.impl.edit.experience.ui

data class ExperienceDetailsActions(
    val onSetJobTitle: (jobTitle: String) -> Unit,
    val onSetCompany: (company: String) -> Unit,
    val onSetStartYear: (startYear: String) -> Unit,
    val onSetStartMonth: (startMonth: String) -> Unit,
    val onSetEndYear: (endYear: String?) -> Unit,
    val onSetEndMonth: (endMonth: String?) -> Unit,
    val onSetOngoing: (isOngoing: Boolean) -> Unit,
    val onSetDescription: (description: String) -> Unit,
) {

    companion object
}
