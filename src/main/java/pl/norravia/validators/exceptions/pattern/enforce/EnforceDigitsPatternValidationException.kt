/*
 * A PatternValidatorException with no message; its type alone signals the digits rule.
 */
package pl.norravia.validators.exceptions.pattern.enforce

import pl.norravia.validators.exceptions.pattern.PatternValidatorException

class EnforceDigitsPatternValidationException : PatternValidatorException()
