/*
 * The NumberValidationException for a minimum-length rule; limit carries that rule's bound.
 */
package pl.norravia.validators.exceptions.length

import pl.norravia.validators.exceptions.NumberValidationException

class MinLengthValidationException(limit: Int) : NumberValidationException(limit)
