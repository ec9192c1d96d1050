package validation.errors

import android.content.Context
import app.drawable.StringResources
import pl.norravia.validators.exceptions.ValidationException
import pl.norravia.validators.exceptions.length.MaxLengthValidationException
import pl.norravia.validators.exceptions.length.MinLengthValidationException
import pl.norravia.validators.exceptions.misc.FutureDateValidatorException
import pl.norravia.validators.exceptions.misc.RequiredValidatorException
import pl.norravia.validators.exceptions.misc.UppercaseCheckValidatorException
import pl.norravia.validators.exceptions.pattern.enforce.DisallowSpecialCharactersPatternValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforceDigitsPatternValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforceMailPatternValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforcePhonePatternValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforceTextPatternValidationException
import pl.norravia.validators.exceptions.value.MaxValueValidationException
import pl.norravia.validators.exceptions.value.MinValueValidationException

/**
 * The message a form field shows for a failed rule: each rule that ValidatorBuilder's validators raise has its
 * own text (the length and value ones with the limit); any other rule the generic error text.
 */
fun getErrorMessage(context: Context, e: ValidationException): String = when (e) {
    is RequiredValidatorException -> context.getString(StringResources.validation_field_required)
    is MaxLengthValidationException -> context.getString(StringResources.validation_max_length, e.limit)
    is MinLengthValidationException -> context.getString(StringResources.validation_min_length, e.limit)
    is MaxValueValidationException -> context.getString(StringResources.validation_max_value, e.limit)
    is MinValueValidationException -> context.getString(StringResources.validation_min_value, e.limit)
    is EnforceMailPatternValidationException -> context.getString(StringResources.validation_email_incorrect)
    is EnforcePhonePatternValidationException -> context.getString(StringResources.validation_phone_phone)
    is EnforceTextPatternValidationException -> context.getString(StringResources.validation_person_person)
    is EnforceDigitsPatternValidationException -> context.getString(StringResources.validation_digits)
    is DisallowSpecialCharactersPatternValidationException -> context.getString(StringResources.validation_special_characters)
    is UppercaseCheckValidatorException -> context.getString(StringResources.validation_uppercase)
    is FutureDateValidatorException -> context.getString(StringResources.validation_future_date)
    else -> context.getString(StringResources.error_default)
}
