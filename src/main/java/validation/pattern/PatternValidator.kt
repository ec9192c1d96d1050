/*
 * Counts a match anywhere in the input, because it uses find rather than a full match.
 */
package validation.pattern

import java.util.regex.Matcher
import java.util.regex.Pattern
import regexvalidator.RegexValidator

internal abstract class PatternValidator(pattern: Pattern): RegexValidator(pattern) {

    override fun matches(matcher: Matcher) = matcher.find()
}
