/*
 * Matches text that holds the platform web-URL pattern anywhere and reports it with the
 * disallow-www exception.
 */
package validation.pattern

import android.util.Patterns
import pl.norravia.validators.exceptions.pattern.disallow.DisallowWwwPatternValidationException

internal class WebUrlValidator:  PatternValidator(Patterns.WEB_URL) {

    override fun createException() = DisallowWwwPatternValidationException()
}
