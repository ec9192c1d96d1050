/*
 * Rejects a yyyy-MM-dd string whose parsed date falls before the injected provider's current date,
 * turning any failure into FutureDateValidatorException.
 */
package validation2

import java.text.SimpleDateFormat
import java.util.Locale

import app.validation3.Validator
import pl.norravia.validators.exceptions.misc.FutureDateValidatorException

class FutureDateValidator(
    private val dateProvider: DateProvider
) : Validator {

    /**
     * A non-String value fails this cast outside runCatching, so it escapes as ClassCastException.
     */
    override fun validate(value: Any) {
        validateDate(value as String)
    }

    // Any parse failure or a date earlier than the provided current date is rejected
    fun validateDate(value: String) {
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing.
        runCatching {
            val dateValue = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(value)
                ?: throw FutureDateValidatorException()

            if (dateValue.before(dateProvider.currentDate())) {
                throw FutureDateValidatorException()
            }
        }.onFailure { throw FutureDateValidatorException() }
    }
}
