/*
 * Rejects a string that has no visible content, returning validation_empty_field for it.
 */
package app.validation

import android.content.res.Resources
import app.drawable.StringResources
import validation.Validator
import validation.Validator.ValidationResult
import validation.Validator.ValidationResult.ValidationError
import validation.Validator.ValidationResult.ValidationSuccess

class NotEmptyValidator(private val resources: Resources) : Validator<String> {

    override fun validate(value: String): ValidationResult {
        return validateNotEmpty(value)
    }

    private fun validateNotEmpty(input: String): ValidationResult {
        // isBlank rejects both "" and whitespace-only input such as "   ".
        return if (input.isBlank()) {
            ValidationError(resources.getString(StringResources.validation_empty_field))
        } else {
            ValidationSuccess
        }
    }

}
