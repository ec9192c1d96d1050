/*
 * Validates a phone string with PhonePatternValidator alone, whatever the country. It matches the
 * non-Ukraine branch of CountryPhoneValidator and returns the same invalid_phone_no message.
 */
package app.validation

import android.content.res.Resources
import app.drawable.StringResources
import phone.PhonePatternValidator
import validation.Validator
import validation.Validator.ValidationResult
import validation.Validator.ValidationResult.ValidationError
import validation.Validator.ValidationResult.ValidationSuccess

class PhoneValidator(
    private val resources: Resources,
    private val phonePatternValidator: PhonePatternValidator,
): Validator<String> {

    override fun validate(value: String): ValidationResult {
        return validatePhone(value)
    }

    private fun validatePhone(input: String): ValidationResult {
        // Only an exception from validatePattern marks the input invalid; its return value is
        // discarded.
        val isSuccess = runCatching { phonePatternValidator.validatePattern(input) }.isSuccess
        return if (isSuccess) {
            ValidationSuccess
        } else {
            ValidationError(resources.getString(StringResources.invalid_phone_no))
        }
    }
}
