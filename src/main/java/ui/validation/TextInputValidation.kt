/*
 * Validates a TextInputLayout's text, clearing the error on success and, unless showError is
 * false, showing the message on failure.
 */
package ui.validation

import com.google.android.material.textfield.TextInputLayout
import pl.norravia.validators.exceptions.ValidationException
import app.validation3.Validator
import validation.errors.getErrorMessage

fun TextInputLayout.validateInput(validator: Validator, showError: Boolean = true): Boolean {
    return try {
        // A missing editText makes toString() yield "null", which is what gets validated.
        validator.validate(editText?.text.toString())
        error = null
        true
    } catch (e: ValidationException) {
        if (showError) {
            error = getErrorMessage(context, e)
        }
        false
    }
}
