package validation.errors

import android.content.Context
import app.drawable.StringResources
import pl.norravia.validators.exceptions.ValidationException
import pl.norravia.validators.exceptions.length.MaxLengthValidationException
import pl.norravia.validators.exceptions.length.MinLengthValidationException
import pl.norravia.validators.exceptions.misc.RequiredValidatorException
import pl.norravia.validators.exceptions.pattern.enforce.EnforceMailPatternValidationException

/**
 * The message a form field shows for a failed rule: the required and length rules have their own
 * texts (the length ones with the limit), and so has an e-mail address of the wrong form; every
 * other rule the generic error text.
 */
fun getErrorMessage(context: Context, e: ValidationException): String = when (e) {
    is RequiredValidatorException -> context.getString(StringResources.validation_field_required)
    is MaxLengthValidationException -> context.getString(StringResources.validation_max_length, e.limit)
    is MinLengthValidationException -> context.getString(StringResources.validation_min_length, e.limit)
    is EnforceMailPatternValidationException -> context.getString(StringResources.validation_email_incorrect)
    else -> context.getString(StringResources.error_default)
}
