package model

/**
 * What the candidate sends with an application (written from the form input mapper and the send use
 * case): the basic data, whether the profile is shown and the CV attached, and the profile whose CV
 * goes with it.
 */
data class ApplyFormInput(
    val cpBasicInfoInput: CpBasicInfoInput,
    val isCpVisible: Boolean = false,
    val hasCvAttachment: Boolean = false,
    val isCpBasicInfoValid: Boolean = false,
    val isEmailOptional: Boolean = false,
    val cpCv: CandidateProfileDetails? = null,
    val attachments: List<JobsAttachment2> = emptyList(),
    var message: String = ""
) {
    /** The form's check before sending: the basic data must be complete. */
    val validation: Validation get() = Validation(isBasicInfoValid = cpBasicInfoInput.isComplete)

    data class Validation(val isBasicInfoValid: Boolean) {
        fun isValid() = isBasicInfoValid
    }

    /** Valid basic data that was edited on the form and not saved to the profile yet. */
    val shouldSaveAnswers: Boolean get() = isCpBasicInfoValid && !cpBasicInfoInput.isSaved

    /** The profile's CV goes with the application only when the candidate attaches it. */
    val shouldFetchProfile: Boolean get() = hasCvAttachment
}
