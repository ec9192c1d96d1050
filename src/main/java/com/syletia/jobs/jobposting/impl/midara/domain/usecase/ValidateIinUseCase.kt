/*
 * Returns the first failing check (length, then digits, then scheme) as an error, or null when the
 * IIN passes all three.
 */
package com.syletia.jobs.jobposting.impl.midara.domain.usecase

import com.syletia.jobs.jobposting.impl.midara.ui.auth.model.MidaRaTextFieldError

class ValidateIinUseCase(
    private val validateIinWithSchemeUseCase: ValidateIinWithSchemeUseCase,
) {
    fun validate(iin: String): MidaRaTextFieldError? {
        // Any length but twelve, even a longer one, gives TOO_SHORT; this check also ensures index
        // 6 exists for the scheme check.
        if (iin.length != MANDATORY_IIN_LENGTH) return MidaRaTextFieldError.TOO_SHORT
        if (iin.any { !it.isDigit() }) return MidaRaTextFieldError.NUMBERS_ONLY
        return validateIinWithSchemeUseCase.isValid(iin).not().let {
            if (it) {
                MidaRaTextFieldError.INVALID_IIN
            } else {
                null
            }
        }
    }

    companion object {
        private const val MANDATORY_IIN_LENGTH = 12
    }
}
