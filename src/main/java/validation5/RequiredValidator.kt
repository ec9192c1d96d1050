/*
 * Throws ValidationException for an empty string only; a value of just spaces still passes.
 */
package validation5

import com.norravia.motors_parts_module.domain.entities.validations.exceptions.ValidationException

class RequiredValidator : Validation {
    override fun validate(value: String) {
        if (value.isEmpty()) {
            throw ValidationException("Value is required")
        }
    }
}
