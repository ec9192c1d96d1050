/*
 * Checks that a string's length lies within bounds that setLength stores in mutable fields.
 * setLength must be called before validate: both bounds start at 0, so any non-empty string fails
 * the maximum check.
 */
package app.validation

import android.content.res.Resources
import app.drawable.StringResources
import validation.Validator
import validation.Validator.ValidationResult
import validation.Validator.ValidationResult.ValidationError
import validation.Validator.ValidationResult.ValidationSuccess

class LengthValidator(private val resources: Resources) : Validator<String> {

    private var minLength = 0
    private var maxLength = 0

    fun setLength(minLength: Int, maxLength: Int) {
        this.minLength = minLength
        this.maxLength = maxLength
    }

    override fun validate(value: String): ValidationResult {
        return validateLength(value)
    }

    private fun validateLength(input: String): ValidationResult {
        return when {
            // The minimum is checked first. After setLength(3, 10), "ab" gets the minimum message
            // with 3, and an 11-character string gets the maximum message with 10.
            input.length < minLength -> {
                ValidationError(resources.getString(StringResources.validation_min_length, minLength))
            }

            // Both bounds are inclusive, so a length equal to maxLength passes. Length counts
            // UTF-16 characters.
            input.length > maxLength -> {
                ValidationError(resources.getString(StringResources.validation_max_length, maxLength))
            }

            else -> {
                ValidationSuccess
            }
        }
    }

}
