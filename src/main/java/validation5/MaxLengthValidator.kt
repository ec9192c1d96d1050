/*
 * Throws ValidationException when the value is longer than maxLength; a value of exactly maxLength
 * characters passes.
 */
package validation5

import com.norravia.motors_parts_module.domain.entities.validations.exceptions.ValidationException

class MaxLengthValidator(private val maxLength: Int) : Validation {
    override fun validate(value: String) {
        if (value.length > maxLength) {
            throw ValidationException("Max length reach.")
        }
    }
}
