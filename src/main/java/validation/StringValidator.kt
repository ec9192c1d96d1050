package validation

import com.norravia.useraccounts.validation.ValidatableString
import app.validation.NotEmptyValidator

class StringValidator(
    private val notEmptyValidator: NotEmptyValidator,
) {

    /**
     * Computes error message by applying in order:
     * 1. Required field check (if required)
     * 2. Custom validators in order (if any)
     * 
     * Returns first encountered error or null if all validations pass.
     */
    fun computeError(
        validatableString: ValidatableString,
        newValue: String,
        validators: List<Validator<String>>,
    ): String? {
        // An optional blank value skips the custom validators too, so formats are checked only
        // once something is entered.
        if (!validatableString.isRequired && newValue.isBlank()) return null
        
        val requiredCheck = if (validatableString.isRequired) {
            notEmptyError(newValue)
        } else null
        
        // The required check short-circuits: a blank required value reports only the not-empty
        // error.
        return requiredCheck ?: firstValidatorError(validators, newValue)
    }

    /**
     * Returns first validator error as String or null.
     */
    fun firstValidatorError(
        validators: List<Validator<String>>,
        newValue: String,
    ): String? {
        // Validators run in list order and stop at the first error; later ones are not called.
        return validators.firstNotNullOfOrNull { validator ->
            validator.validate(newValue).asError()?.errorText
        }
    }

    /**
     * Applies the basic "not empty" check.
     */
    fun notEmptyError(newValue: String): String? =
        notEmptyValidator.validate(newValue).asError()?.errorText

    fun validate(
        string: ValidatableString,
        newValue: String,
        validator: Validator<String>,
    ): ValidatableString = validateAll(string, newValue, listOf(validator))

    fun validateAll(
        validatableString: ValidatableString,
        newValue: String,
        validators: List<Validator<String>> = emptyList(),
    ): ValidatableString {
        val errorText = computeError(validatableString, newValue, validators)
        // The value is stored even when invalid, so the field shows what was typed alongside the
        // error.
        return validatableString.copy(value = newValue, errorText = errorText)
    }
}
