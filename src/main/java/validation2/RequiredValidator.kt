/*
 * Rejects only an empty string; whitespace-only text passes, and a non-String input fails the
 * cast.
 */
package validation2

import app.validation3.Validator
import pl.norravia.validators.exceptions.misc.RequiredValidatorException

class RequiredValidator : Validator {

    override fun validate(value: Any) {
        validateRequired(value as String)
    }

    fun validateRequired(value: String) {
        if (value.isEmpty()) {
            throw RequiredValidatorException()
        }
    }
}
