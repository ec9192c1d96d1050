/*
 * The NumberValidationException for a maximum-length rule; limit carries that rule's bound.
 */
package pl.norravia.validators.exceptions.length

import pl.norravia.validators.exceptions.NumberValidationException

class MaxLengthValidationException(limit: Int) : NumberValidationException(limit)
