/*
 * Validates a brand name, returning the localized error of the first failing rule, or success. The
 * checks run in order: minimum length, maximum length, then allowed characters. The maximum
 * depends on the brand name given to the constructor.
 */
package validation4

import android.content.res.Resources
import app.R
import validation.Validator
import validation.Validator.ValidationResult
import validation.Validator.ValidationResult.ValidationError
import kotlin.text.Regex
import kotlin.text.RegexOption

class BrandNameValidator(
    private val resources: Resources,
    private val brandName: String
) : Validator<String> {

    override fun validate(value: String): ValidationResult {
        return validateValue(value)
    }

    /**
     * Only the first failure is reported, so a one-character value gets the minimum-length error
     * even if it also holds forbidden symbols.
     */
    private fun validateValue(value: String): ValidationResult = when {
        !isLongEnough(value) -> ValidationError(
            resources.getQuantityString(R.plurals.validation_min_length_plural, MIN_LENGTH, MIN_LENGTH)
        )
        !isWithinMaxLength(value) -> ValidationError(
            resources.getString(R.string.validation_max_length, maxLength())
        )
        !matchesPattern(value) -> ValidationError(
            resources.getString(R.string.validation_special_characters)
        )
        else -> ValidationResult.ValidationSuccess
    }

    fun isWithinMaxLength(value: String): Boolean = value.length <= maxLength()

    /**
     * Yields 100 when brandName is exactly olxpt, otherwise 50.
     */
    fun maxLength() = if (brandName == OLX_PT) MAX_LENGTH_PORTUGAL else MAX_LENGTH

    fun isLongEnough(value: String): Boolean = value.length >= MIN_LENGTH

    fun matchesPattern(title: String): Boolean = ALLOWED_NAME_PATTERN.matches(title)

    companion object {

        private const val MIN_LENGTH = 2

        private const val MAX_LENGTH = 50

        private const val OLX_PT = "olxpt"

        private const val MAX_LENGTH_PORTUGAL = 100

        // The first character may not be any listed symbol, while later ones may include some,
        // such as period, ampersand, underscore, comma and hyphen.
        private val ALLOWED_NAME_PATTERN: Regex =
            """^[^~!@#$%^*()|.+=?;:&"<>_,\-{}\[\]\/]+[^`~!@#$%^*()|+=?;:"<>{}\[\]\/]*$""".toRegex(
                RegexOption.IGNORE_CASE
            )
    }
}
