/*
 * A PatternValidatorException with no message; its type names the disallowed-www rule.
 */
package pl.norravia.validators.exceptions.pattern.disallow

import pl.norravia.validators.exceptions.pattern.PatternValidatorException

class DisallowWwwPatternValidationException : PatternValidatorException()
