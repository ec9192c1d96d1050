/*
 * Holds the state of an education edit form, and its derived flags report field errors only once
 * checkForError is on, so a form that hasn't been submitted shows none.
 */
package education.details

import com.syletia.jobs.common.candidateprofile.model.CpEducationData

data class EditEducationDetails(
    val cpEducationData: CpEducationData,
    val isEditing: Boolean,
    val itemIndex: Int? = null,
    val checkForError: Boolean,
    val yearsList: List<Int>,
) {
    val shouldShowFirstError: Boolean get() = checkForError && !cpEducationData.isFirstFieldValid()
    val shouldShowSecondError: Boolean get() = checkForError && !cpEducationData.isSecondFieldValid()
    /**
     * Stays true while checking is off, even if the data is invalid.
     */
    val isValidWhenChecked: Boolean get() = !checkForError || cpEducationData.isValid()
    /**
     * Covers both the third and fourth fields, while shouldShowThirdError covers only the third.
     */
    val hasStartOrEndIssue: Boolean get() = checkForError && (!cpEducationData.isFourthFieldValid() || !cpEducationData.isThirdFieldValid())
    val shouldShowThirdError: Boolean get() = checkForError && !cpEducationData.isThirdFieldValid()

    companion object {
        // Starts with empty data, no checking and itemIndex left null.
        fun createDefault() = EditEducationDetails(
            cpEducationData = CpEducationData.empty(),
            isEditing = false,
            checkForError = false,
            yearsList = emptyList()
        )
    }
}
