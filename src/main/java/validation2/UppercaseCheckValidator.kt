/*
 * Rejects text in which uppercase characters make up more than 70 percent of its length.
 */
package validation2

import app.validation3.Validator
import pl.norravia.validators.exceptions.misc.UppercaseCheckValidatorException

class UppercaseCheckValidator : Validator {

    override fun validate(value: Any) {
        validateUppercase(value as String)
    }

    fun validateUppercase(value: String) {
        // For example, ABCd gives 3/4 = 0.75 and throws, while exactly 0.7 passes; an empty string
        // yields NaN, which never compares greater, so it passes.
        value.fold(0) { acc, c -> if (c.isUpperCase()) acc + 1 else acc }
            .takeIf {
                it / value.length.toDouble() > ALLOWED_UPPERCASE_LETTERS_PERCENTAGE
            }
            ?.apply {
                throw UppercaseCheckValidatorException()
            }
    }

    companion object {
        const val ALLOWED_UPPERCASE_LETTERS_PERCENTAGE = 0.7
    }
}
