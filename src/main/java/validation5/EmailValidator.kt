/*
 * Throws ValidationException when Android's email pattern is not found in the value.
 */
package validation5

import android.util.Patterns
import com.norravia.motors_parts_module.domain.entities.validations.exceptions.ValidationException
import java.util.regex.Matcher

class EmailValidator : Validation {
    override fun validate(value: String) {
        val emailMatcher = Patterns.EMAIL_ADDRESS.matcher(value)
        if (emailMatcher.hasNoMatch()) {
            throw ValidationException("Email validation")
        }
    }

    fun Matcher.hasNoMatch(): Boolean {
        // find() succeeds when any substring matches, so surrounding text does not cause a
        // rejection.
        return !find()
    }
}
