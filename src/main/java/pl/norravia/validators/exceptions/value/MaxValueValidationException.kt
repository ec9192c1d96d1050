/*
 * The NumberValidationException for a maximum-value rule; limit carries that rule's bound.
 */
package pl.norravia.validators.exceptions.value

import pl.norravia.validators.exceptions.NumberValidationException

class MaxValueValidationException(limit: Int) : NumberValidationException(limit)
