package validation3

import app.validation3.Validator
import validation2.RequiredValidator

/**
 * Base class for validators that contain a list of child validators.
 */
abstract class CompositeValidator : Validator {

    val validators = mutableListOf<Validator>()

    /**
     * Children run in insertion order, and each sees the same object; the first child that throws
     * stops the rest.
     */
    override fun validate(obj: Any) {
        validators.forEach { it.validate(obj) }
    }

    fun addValidator(validator: Validator) {
        validators.add(validator)
    }

    fun hasDateValidator(): Boolean {
        return validators.any { it is RequiredValidator }
    }
}
