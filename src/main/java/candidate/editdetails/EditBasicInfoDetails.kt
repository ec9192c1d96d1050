/*
 * Holds basic-info input together with a checkForError switch. Every error getter returns false
 * until the switch is on, and after that it reports whether the matching CPBasicInfo check fails.
 */
package candidate.editdetails

import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo

data class EditBasicInfoDetails(val cpBasicInfoInput: CPBasicInfo, val checkForError: Boolean, val yearsList: List<Int>) {

  companion object {

    fun createDefault(): EditBasicInfoDetails {
      return EditBasicInfoDetails(cpBasicInfoInput = CPBasicInfo.empty(), checkForError = false, yearsList = emptyList())
    }
  }

  fun hasBasicInfoError(): Boolean {
    return checkForError && !cpBasicInfoInput.isEmailValid(true)
  }

  fun isMissingTitle(): Boolean {
    return checkForError && !cpBasicInfoInput.isFirstNameValid()
  }

  fun isMissingDescription(): Boolean {
    return checkForError && !cpBasicInfoInput.isLastNameValid()
  }

  fun hasInvalidYears(): Boolean {
    return checkForError && !cpBasicInfoInput.isPhoneValid(true)
  }

  fun isReadyToSave(): Boolean {
    // While checkForError is false, saving is always allowed. Once it is true, the whole input
    // must pass isValid(true, true).
    return !checkForError || cpBasicInfoInput.isValid(true, true)
  }
}
