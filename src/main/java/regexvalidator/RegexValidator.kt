package regexvalidator

import app.validation3.Validator
import java.util.regex.Matcher
import java.util.regex.Pattern
import pl.norravia.validators.exceptions.pattern.PatternValidatorException

/**
 * Rejects a text value that [matches] the pattern, with the exception that [createException] gives.
 */
abstract class RegexValidator(private val pattern: Pattern) : Validator {

    override fun validate(value: Any) {
        if (matches(pattern.matcher(value as String))) {
            throw createException()
        }
    }

    /** By default the whole value has to match. */
    open fun matches(matcher: Matcher): Boolean = matcher.matches()

    abstract fun createException(): PatternValidatorException
}
