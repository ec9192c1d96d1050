/*
 * Checks that a whole string matches the shared email pattern, returning
 * validation_email_incorrect otherwise.
 */
package app.validation

import android.content.res.Resources
import app.drawable.StringResources
import utils.ValidationPatterns
import validation.Validator
import validation.Validator.ValidationResult
import validation.Validator.ValidationResult.ValidationError
import validation.Validator.ValidationResult.ValidationSuccess

class EmailValidator(private val resources: Resources) : Validator<String> {

    /**
     * The pattern is fetched once per validator instance and reused on every call.
     */
    private val emailRegex = ValidationPatterns.emailRegex()

    override fun validate(value: String): ValidationResult {
        return validateEmail(value)
    }

    private fun validateEmail(input: String): ValidationResult {
        // matches needs the entire input to fit the pattern, so an address with extra text around
        // it fails.
        return if (!emailRegex.matches(input)) {
            ValidationError(resources.getString(StringResources.validation_email_incorrect))
        } else {
            ValidationSuccess
        }
    }
}
