package validation3

import android.util.Patterns
import java.util.Date
import java.util.regex.Pattern
import pl.norravia.validators.exceptions.length.MaxLengthValidationException
import pl.norravia.validators.exceptions.length.MinLengthValidationException
import pl.norravia.validators.exceptions.pattern.PatternValidatorException
import pl.norravia.validators.exceptions.pattern.enforce.DisallowSpecialCharactersPatternValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforceDigitsPatternValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforceMailPatternValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforcePhonePatternValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforceTextPatternValidationException
import pl.norravia.validators.exceptions.value.MaxValueValidationException
import pl.norravia.validators.exceptions.value.MinValueValidationException
import validation2.FutureDateValidator
import validation2.RequiredValidator
import validation2.UppercaseCheckValidator

/**
 * Collects the rules of a form field and builds one validator from them. A required field gets a
 * [StringValidator] whose first check is [RequiredValidator]; an optional one gets a
 * [NotEmptyValidator], so an empty value passes and the other checks run only on entered text.
 * Checks run in the order: required, length, value, patterns.
 */
class ValidatorBuilder {
    private var isRequired = false
    private var minLength: Int? = null
    private var maxLength: Int? = null
    private var minValue: Int? = null
    private var maxValue: Int? = null
    private val patterns = mutableListOf<Validator>()
    private var uppercaseCheck = false
    private var dateFuture = false

    fun required(required: Boolean) = apply { isRequired = required }

    fun setRequired(required: Boolean) = required(required)

    fun minLength(length: Int) = apply { minLength = length }

    fun setMinLength(length: Int) = minLength(length)

    fun maxLength(length: Int) = apply { maxLength = length }

    fun setMaxLength(length: Int) = maxLength(length)

    fun minValue(value: Int) = apply { minValue = value }

    fun maxValue(value: Int) = apply { maxValue = value }

    /** Free text: rejects text written mostly in capitals. */
    fun text() = apply { uppercaseCheck = true }

    /** A number: digits only. */
    fun numeric() = enforceDigits()

    fun enforceDigits() = enforce(DIGITS) { EnforceDigitsPatternValidationException() }

    /** Letters with spaces, hyphens, apostrophes and dots between them, as in a person's name. */
    fun enforceText() = enforce(TEXT) { EnforceTextPatternValidationException() }

    fun enforcePhone() = enforce(PHONE) { EnforcePhonePatternValidationException() }

    fun enforceMail() = enforce(Patterns.EMAIL_ADDRESS) { EnforceMailPatternValidationException() }

    fun disallowSpecialCharacters() =
        enforce(NO_SPECIAL_CHARACTERS) { DisallowSpecialCharactersPatternValidationException() }

    // The rule groups PostValidators adds to a posting-form field, each made of the checks above.

    /** Free text: not written mostly in capitals. */
    fun withTextRules() = text()

    /** Short free text and names: letters, digits and punctuation only. */
    fun withShortTextRules() = disallowSpecialCharacters()

    /** Contact details (a person's name, a phone number): as short text, and a phone number's leading "+". */
    fun withContactRules() = enforce(CONTACT) { DisallowSpecialCharactersPatternValidationException() }

    fun withNameRules() = disallowSpecialCharacters()

    /** A person's name: words of letters. */
    fun withPersonNameRules() = enforceText()

    fun withPhoneRules() = enforcePhone()

    /** A date (yyyy-MM-dd) that is not before now. */
    fun dateFuture() = apply { dateFuture = true }

    private fun enforce(pattern: Pattern, exception: () -> PatternValidatorException) = apply {
        patterns.add(Validator { value ->
            if (!pattern.matcher(value as String).matches()) throw exception()
        })
    }

    fun build(): CompositeValidator {
        val validator = if (isRequired) StringValidator() else NotEmptyValidator()
        if (isRequired) validator.addValidator(RequiredValidator())
        minLength?.let { min ->
            validator.addValidator(Validator { if ((it as String).length < min) throw MinLengthValidationException(min) })
        }
        maxLength?.let { max ->
            validator.addValidator(Validator { if ((it as String).length > max) throw MaxLengthValidationException(max) })
        }
        minValue?.let { min ->
            validator.addValidator(Validator { value ->
                val number = (value as String).trim().toBigDecimalOrNull()
                if (number != null && number < min.toBigDecimal()) throw MinValueValidationException(min)
            })
        }
        maxValue?.let { max ->
            validator.addValidator(Validator { value ->
                val number = (value as String).trim().toBigDecimalOrNull()
                if (number != null && number > max.toBigDecimal()) throw MaxValueValidationException(max)
            })
        }
        patterns.forEach { validator.addValidator(it) }
        if (uppercaseCheck) validator.addValidator(UppercaseCheckValidator())
        if (dateFuture) validator.addValidator(FutureDateValidator { Date() })
        return validator
    }

    private companion object {
        val DIGITS: Pattern = Pattern.compile("\\d+")
        val TEXT: Pattern = Pattern.compile("\\p{L}+([ .'-]+\\p{L}+)*\\.?")
        val PHONE: Pattern = Pattern.compile("\\+?[0-9 ()-]+")
        val NO_SPECIAL_CHARACTERS: Pattern = Pattern.compile("[\\p{L}\\p{N}\\s.,:;!?()'\"-]*")
        val CONTACT: Pattern = Pattern.compile("\\+?[\\p{L}\\p{N}\\s.,:;!?()'\"-]*")
    }
}
