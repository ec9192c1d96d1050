/*
 * Runs added validators against one value in insertion order; the first to throw
 * ValidationException stops the rest, and an empty chain accepts anything.
 */
package validation5

import com.norravia.motors_parts_module.domain.entities.validations.exceptions.ValidationException

class ValidationChain {

    private val validations: MutableList<Validation>

    init {
        validations = ArrayList()
    }

    fun add(validation: Validation) {
        validations.add(validation)
    }

    @Throws(ValidationException::class)
    fun validateAll(value: String) {
        for (validation in validations) {
            validation.validate(value)
        }
    }
}
