/*
 * Validates a phone string with a rule chosen by the injected country. Ukraine uses a fixed
 * pattern, and every other country uses PhonePatternValidator. Both failure paths return the same
 * invalid_phone_no message.
 */
package app.validation

import android.content.res.Resources
import app.drawable.StringResources
import com.norravia.common.core.Country
import phone.PhonePatternValidator
import validation.Validator
import validation.Validator.ValidationResult
import validation.Validator.ValidationResult.ValidationError
import validation.Validator.ValidationResult.ValidationSuccess

class CountryPhoneValidator(
    private val resources: Resources,
    private val defaultPhonePatternValidator: PhonePatternValidator,
    private val country: Country,
) : Validator<String> {

    override fun validate(value: String): ValidationResult {
        return validatePhone(value)
    }

    private fun validatePhone(input: String): ValidationResult {
        return when (country) {
            Country.Ukraine -> {
                // The number must be exactly 380 followed by nine digits, with no plus sign or
                // spaces. For example, "380501234567" passes, but "+380501234567" and
                // "38050123456" fail.
                val phoneRegex = "^380[0-9]{9}$".toRegex()
                if (phoneRegex.matches(input)) {
                    ValidationSuccess
                } else {
                    ValidationError(resources.getString(StringResources.invalid_phone_no))
                }
            }

            else -> {
                // The return value of validatePattern is ignored. The input counts as valid unless
                // the call throws, and any exception makes it invalid.
                val isSuccess = runCatching { defaultPhonePatternValidator.validatePattern(input) }.isSuccess
                if (isSuccess) {
                    ValidationSuccess
                } else {
                    ValidationError(resources.getString(StringResources.invalid_phone_no))
                }
            }
        }
    }
}
