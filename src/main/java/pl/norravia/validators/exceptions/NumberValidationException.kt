package pl.norravia.validators.exceptions

/**
 * A rule with a numeric bound failed; [limit] is the bound (a length or a value).
 */
open class NumberValidationException(val limit: Int) : ValidationException("limit: $limit")
