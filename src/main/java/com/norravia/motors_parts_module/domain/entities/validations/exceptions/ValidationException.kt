package com.norravia.motors_parts_module.domain.entities.validations.exceptions

/**
 * A parts-module field value was rejected; the message names the rule that failed.
 */
class ValidationException(message: String) : Exception(message)
