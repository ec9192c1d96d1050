package pl.norravia.validators.exceptions

/**
 * A value failed a validation rule; the subtype says which rule, and callers map it to a message.
 */
open class ValidationException(message: String? = null) : Exception(message)
