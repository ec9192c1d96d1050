/*
 * Checks a phone field in two passes: allowed characters across the whole value, then the length
 * of each comma-separated number.
 */
package validation5

import com.norravia.motors_parts_module.domain.entities.validations.exceptions.ValidationException
import java.util.regex.Matcher
import java.util.regex.Pattern

class PhoneValidator : Validation {

    /**
     * Digits, spaces, hyphens, commas, plus signs and parentheses only; an empty value fails.
     */
    private val phoneRegex = "^[0-9 \\-,+()]+$"

    private val phonePattern = Pattern.compile(phoneRegex)

    private fun Matcher.isNotFullMatch(): Boolean {
        return !matches()
    }

    override fun validate(value: String) {
        val phoneMatcher = phonePattern.matcher(value)
        if (phoneMatcher.isNotFullMatch()) {
            throw ValidationException("Phone validation")
        }
        // Each comma-separated number must be 7 to 14 characters long
        value.split(Regex(","))
            .dropLastWhile { it.isEmpty() }
            .forEach { number ->
                if (number.length < 7 || number.length > 14) {
                    // Trailing empty parts are dropped, yet "555-1234,,555-9876" fails on its
                    // empty middle part.
                    throw ValidationException("Phone validation")
                }
            }
    }
}
