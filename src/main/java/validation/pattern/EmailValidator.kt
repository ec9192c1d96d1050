/*
 * Matches text that holds the platform email pattern anywhere and reports it with the
 * disallow-mail exception.
 */
package validation.pattern

import android.util.Patterns
import pl.norravia.validators.exceptions.pattern.disallow.DisallowMailPatternValidationException

internal class EmailValidator:  PatternValidator(Patterns.EMAIL_ADDRESS) {

    override fun createException() = DisallowMailPatternValidationException()
}
