/*
 * The NumberValidationException for a minimum-value rule; limit carries that rule's bound.
 */
package pl.norravia.validators.exceptions.value

import pl.norravia.validators.exceptions.NumberValidationException

class MinValueValidationException(limit: Int) : NumberValidationException(limit)
