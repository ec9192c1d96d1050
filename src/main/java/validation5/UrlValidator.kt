/*
 * Throws ValidationException when Android's web URL pattern is not found in the value.
 */
package validation5

import android.util.Patterns
import com.norravia.motors_parts_module.domain.entities.validations.exceptions.ValidationException
import java.util.regex.Matcher

class UrlValidator : Validation {
    override fun validate(value: String) {
        val urlMatcher = Patterns.WEB_URL.matcher(value)
        if (urlMatcher.hasNoMatch()) {
            throw ValidationException("Url validation")
        }
    }

    private fun Matcher.hasNoMatch(): Boolean {
        // find() accepts any matching substring, so text around a URL still passes.
        return !find()
    }
}
