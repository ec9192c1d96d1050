package validation3

/**
 * The validator that ValidatorBuilder builds for a required field: every child check runs on the
 * value, an empty value included.
 */
open class StringValidator : CompositeValidator()
