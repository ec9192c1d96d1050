package validation5

import com.norravia.motors_parts_module.domain.entities.validations.exceptions.ValidationException

/**
 * One rule over a text value: returns when the value passes, throws [ValidationException] when not.
 */
interface Validation {
    @Throws(ValidationException::class)
    fun validate(value: String)
}
