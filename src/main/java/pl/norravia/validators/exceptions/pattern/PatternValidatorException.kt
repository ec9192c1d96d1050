package pl.norravia.validators.exceptions.pattern

import pl.norravia.validators.exceptions.ValidationException

/**
 * A value failed a pattern rule: it holds something the rule disallows, or lacks the form it enforces.
 */
open class PatternValidatorException : ValidationException()
