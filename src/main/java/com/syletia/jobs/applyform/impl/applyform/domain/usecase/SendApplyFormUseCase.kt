/*
 * Submits a job application for one ad and returns the repository's string result, or null if
 * submitting fails. Answers are saved first when the input asks for it. The input is then copied
 * with its CV replaced, and that copy is what gets submitted.
 */
package com.syletia.jobs.applyform.impl.applyform.domain.usecase

import com.syletia.jobs.applyform.impl.applyform.data.repository.ApplyFormRepository
import kotlinx.coroutines.coroutineScope
import model.ApplyFormInput

class SendApplyFormUseCase(
    private val applyFormRepository: ApplyFormRepository,
) {

    suspend operator fun invoke(adId: String, applyFormInput: ApplyFormInput): String? {
        return coroutineScope {
            // Saving runs before the profile fetch and the submission, and its return value is not
            // checked here.
            if (applyFormInput.shouldSaveAnswers) {
                applyFormRepository.saveAnswers(applyFormInput.cpBasicInfoInput)
            }
            // The CV is always replaced: the fetched one, or none when the profile is not fetched
            val cpData = if (applyFormInput.shouldFetchProfile) {
                applyFormRepository.getProfile().getOrNull()
            } else {
                null
            }
            val updatedSubmitFormInput = applyFormInput.copy(cpCv = cpData)
            // A failed submit Result becomes null, so the caller gets only the string or null.
            applyFormRepository.submitApplication(adId, updatedSubmitFormInput).getOrNull()
        }
    }
}
