package validation

import android.content.Context
import app.validation3.Validator
import pl.norravia.validators.exceptions.ValidationException
import validation.errors.getErrorMessage as messageOf

/**
 * Runs a form field's validator on its value: the message of the first rule that fails, or null
 * when the value passes or the field has no validator. A missing value is checked as empty text.
 */
object ValidationUtils {

    fun getErrorMessage(context: Context, value: String?, validator: Validator?): String? =
        try {
            validator?.validate(value.orEmpty())
            null
        } catch (e: ValidationException) {
            messageOf(context, e)
        }

    fun validate(context: Context, value: String?, validator: Validator?): String? =
        getErrorMessage(context, value, validator)

    fun validationError(context: Context, value: String?, validator: Validator?): String? =
        getErrorMessage(context, value, validator)

    fun isValid(value: String?, validator: Validator?): Boolean =
        try {
            validator?.validate(value.orEmpty())
            true
        } catch (e: ValidationException) {
            false
        }
}
