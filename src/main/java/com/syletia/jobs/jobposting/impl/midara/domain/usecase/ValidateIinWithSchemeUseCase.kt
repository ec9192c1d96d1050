/*
 * Picks a scheme from the IIN's seventh character, then requires the scheme's first and second
 * parts to fall in the shared ranges and its third part to be no later than the current year.
 */
package com.syletia.jobs.jobposting.impl.midara.domain.usecase

import a70.IinRanges
import a70.IinSchemes

class ValidateIinWithSchemeUseCase(
    private val currentYearUseCase: CurrentYearUseCase,
) {
    /**
     * Precondition: iin needs at least seven characters, or indexing throws.
     */
    fun isValid(iin: String): Boolean {
        val currentYear = currentYearUseCase.currentYear()

        // The scheme is picked by the digit at index 6
        val scheme = IinSchemes
            .all()
            .firstOrNull { it.codes().contains(iin[6].toString()) } ?: return false

        val firstNumberRange = IinRanges.firstRange()
        val secondNumberRange = IinRanges.secondRange()

        return scheme.firstPart(iin) in firstNumberRange &&
            scheme.secondPart(iin) in secondNumberRange &&
            scheme.thirdPart(iin) <= currentYear
    }
}
