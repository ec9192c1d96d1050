/*
 * A ValidationException with no message, whose type marks the future-date rule.
 */
package pl.norravia.validators.exceptions.misc

import pl.norravia.validators.exceptions.ValidationException

class FutureDateValidatorException : ValidationException()
