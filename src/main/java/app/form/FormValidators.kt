/*
 * Builds preconfigured Validator instances for form fields and turns a thrown ValidationException
 * into a localized message. Each factory chains settings on a fresh ValidatorBuilder and calls
 * build, so every call returns a new Validator. getErrorMessage is the counterpart: the
 * TextInputLayout extensions call it when validation fails and no explicit message resource was
 * passed.
 */
package app.form

import android.content.Context
import app.drawable.StringResources
import pl.norravia.validators.exceptions.NumberValidationException
import pl.norravia.validators.exceptions.ValidationException
import pl.norravia.validators.exceptions.length.MaxLengthValidationException
import pl.norravia.validators.exceptions.length.MinLengthValidationException
import pl.norravia.validators.exceptions.misc.RequiredValidatorException
import pl.norravia.validators.exceptions.pattern.enforce.DisallowSpecialCharactersPatternValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforceDigitsPatternValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforceMailPatternValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforcePhonePatternValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforceTextPatternValidationException
import pl.norravia.validators.exceptions.value.MaxValueValidationException
import pl.norravia.validators.exceptions.value.MinValueValidationException
import validation3.Validator
import validation3.ValidatorBuilder

object FormValidators {

    /**
     * Matches the exception by type, top to bottom, and reads the text from the context's
     * resources. A null exception or any unmatched type yields null, which leaves the field with
     * no error text.
     */
    fun getErrorMessage(context: Context, e: ValidationException?): String? {
        // The two text-pattern failures, disallowed special characters and enforced text, share
        // one person-field message.
        return when (e) {
            is RequiredValidatorException -> context.getString(StringResources.validation_field_required)
            is NumberValidationException -> {
                // Only the two length branches use the limit, as the format argument.
                val limit = e.limit
                when (e) {
                    is MinValueValidationException -> {
                        context.getString(StringResources.cp_error_salary_min)
                    }
                    is MaxValueValidationException -> {
                        context.getString(StringResources.cp_error_more_than_milion)
                    }
                    is MaxLengthValidationException -> {
                        // The limit fills the resource's placeholder, so a limit of 50 puts 50
                        // into the shown text.
                        String.format(
                            context.getString(StringResources.validation_max_length),
                            limit
                        )
                    }
                    is MinLengthValidationException -> {
                        String.format(
                            context.getString(StringResources.cp_min_char_validation_text),
                            limit
                        )
                    }
                    else -> null
                }
            }
            // pattern validation errors
            is EnforceDigitsPatternValidationException -> context.getString(StringResources.cp_salary_validation_error)
            is EnforceMailPatternValidationException -> context.getString(StringResources.validation_email_incorrect)
            is DisallowSpecialCharactersPatternValidationException -> context.getString(StringResources.validation_person_person)
            is EnforceTextPatternValidationException -> context.getString(StringResources.validation_person_person)
            is EnforcePhonePatternValidationException -> context.getString(StringResources.validation_phone_phone)
            else -> null
        }

    }

    fun createTextValidator(): Validator {
        return ValidatorBuilder()
            .required(true)
            .minLength(2)
            .maxLength(50)
            .build()
    }

    @JvmStatic
    fun createRequiredTextValidator(): Validator {
        return ValidatorBuilder()
            .required(true)
            .minLength(2)
            .maxLength(50)
            .enforceText()
            .build()
    }

    @JvmStatic
    fun createDescriptionValidator(isRequired: Boolean = false): Validator {
        return ValidatorBuilder()
            .required(isRequired)
            .minLength(2)
            .maxLength(50)
            .disallowSpecialCharacters()
            .build()
    }

    /**
     * An optional e-mail address: an empty value passes, entered text must be an address (enforceMail, whose
     * failure maps to the e-mail message). Written from its caller, the profile's basic-info sheet.
     */
    @JvmStatic
    fun createEmailValidator(): Validator {
        return ValidatorBuilder()
            .required(false)
            .enforceMail()
            .build()
    }

    @JvmStatic
    fun createPhoneValidator(isRequired: Boolean = false): Validator {
        // Empty input passes unless required; entered text must have 7 to 20 characters and match
        // the phone pattern.
        return ValidatorBuilder()
            .required(isRequired)
            .minLength(7)
            .maxLength(20)
            .enforcePhone()
            .build()
    }

    fun createSalaryValidator(): Validator {
        // Accepts values from 1 to 100000000 with digits enforced. In getErrorMessage a failed
        // minValue maps to the salary-minimum message and a failed maxValue to the upper-limit
        // message.
        return ValidatorBuilder()
            .required(true)
            .minValue(1)
            .maxValue(100000000)
            .enforceDigits()
            .build()
    }
}
