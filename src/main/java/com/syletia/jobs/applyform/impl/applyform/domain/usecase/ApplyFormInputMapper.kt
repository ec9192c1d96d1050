/*
 * Builds an ApplyFormInput from candidate profile details, reading the country-based
 * email-optional flag once and passing it both into the basic-info conversion and into the result.
 */
package com.syletia.jobs.applyform.impl.applyform.domain.usecase

import model.ApplyFormInput
import model.CandidateProfileDetails

class ApplyFormInputMapper(private val getEmailOptionalUseCase: EmailOptionalUseCase) {

    fun mapToApplyFormInput(cpDetails: CandidateProfileDetails) : ApplyFormInput {
        val isEmailOptional = getEmailOptionalUseCase.isEmailOptional()
        val basicInfoInput = cpDetails.basicInfoSection.cpBasicInfoInput(isEmailOptional)
        // A missing CV attachment counts as false, so only a present and valid one sets the flag.
        val hasCvAttachment = cpDetails.cvAttachment?.let { it.isValid } ?: false
        val isCpVisible = cpDetails.isCvComplete && cpDetails.isCpComplete
        val isBasicInfoComplete = cpDetails.basicInfoSection.cpBasicInfoInput(isEmailOptional).isComplete

        return ApplyFormInput(
            cpBasicInfoInput = basicInfoInput,
            isCpVisible = isCpVisible,
            hasCvAttachment = hasCvAttachment,
            isCpBasicInfoValid = isBasicInfoComplete,
            isEmailOptional = isEmailOptional
        )
    }
}
