/*
 * A ValidationException with no message; its type alone identifies the uppercase check.
 */
package pl.norravia.validators.exceptions.misc

import pl.norravia.validators.exceptions.ValidationException

class UppercaseCheckValidatorException : ValidationException()
