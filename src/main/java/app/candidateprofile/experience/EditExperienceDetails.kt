package app.candidateprofile.experience

import com.syletia.jobs.common.candidateprofile.model.CpExperienceData

data class EditExperienceDetails(
    val cpExperienceData: CpExperienceData,
    val isEditing: Boolean,
    val itemIndex: Int? = null,
    val checkForError: Boolean,
    val yearsList: List<String>,
    val monthsList: List<String>
) {
    /**
     * Start month is 1-based and indexes the 0-based monthsList, so month 3 shows monthsList[2]. A
     * month not set (0) gives an empty label.
     */
    val startMonthLabel: String
        get() = cpExperienceData.startMonth.takeIf { it > 0 }?.minus(1)?.let { monthsList[it] } ?: ""

    // The end month is only shown when an end date is set
    val endMonthLabel: String
        get() = cpExperienceData.endMonth?.minus(1)?.let { monthsList[it] } ?: ""

    /**
     * Error getters stay false until checkForError is set, so a fresh form shows no errors.
     */
    fun hasStartYearError() = checkForError && cpExperienceData.hasInvalidStartYear()

    fun hasEndMonthError() = checkForError && !cpExperienceData.isEndMonthValid()

    fun hasStartMonthError() = checkForError && !cpExperienceData.isStartMonthValid()

    fun hasEndYearError() = checkForError && !cpExperienceData.isEndYearValid()

    /**
     * This is inverted: the current job counts as valid whenever checks are off.
     */
    fun isCurrentJobValid() = !checkForError || cpExperienceData.isCurrentJobValid()

    fun hasCompanyNameError() = checkForError && !cpExperienceData.isCompanyNameValid()

    fun hasJobTitleError() = checkForError && cpExperienceData.jobTitle.isBlank()

    companion object {
        // The lists are empty, so labels resolve only while no month is set.
        fun createDefault() = EditExperienceDetails(
            cpExperienceData = CpExperienceData.empty(),
            isEditing = false,
            itemIndex = null,
            checkForError = false,
            yearsList = emptyList(),
            monthsList = emptyList()
        )
    }
}
