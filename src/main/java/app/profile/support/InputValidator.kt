package app.profile.support

import java.util.regex.Pattern

object InputValidator {

    /**
     * Validates [email] when provided, or allows empty optionally.
     * Performs email length check and format validation.
     * Returns true if email is valid, or empty when [allowEmpty] is set.
     */
    fun isValidEmail(email: String, allowEmpty: Boolean): Boolean {
        // Both checks must pass, so an email shorter than 3 or longer than 50 characters fails
        // even if the pattern matches.
        val isValid = isEmailFormat(email) && isLengthWithin(email)
        // An empty string fails both checks, so allowEmpty is the only way it passes;
        // whitespace-only input never passes.
        return if (allowEmpty) isValid || email.isEmpty() else isValid
    }

    /**
     * Validates [phoneNumber] when provided, or allows empty optionally.
     * Performs phone number length check and format validation.
     * Returns true if phone number is valid, or empty when [allowEmpty] is set.
     */
    fun isValidPhoneNumber(phoneNumber: String, allowEmpty: Boolean): Boolean {
        // The format accepts digits, spaces, dashes, commas, plus and parentheses, so "+48 (12)
        // 345" (12 chars) passes; length counts those symbols too.
        val isValid = isPhoneFormat(phoneNumber) && isLengthWithin(phoneNumber, 7, 14)
        return if (allowEmpty) isValid || phoneNumber.isEmpty() else isValid
    }

    /**
     * Checks if [text] is not blank and its length is within the specified [min] and [max] range.
     * By default, the range is 3 to 50 characters.
     * Returns true if [text] is not blank and its length is within the range.
     */
    private fun isLengthWithin(text: String, min: Int = 3, max: Int = 50) =
        text.isNotBlank() && text.length in min..max

    /**
     * Validates [text] against the default length range.
     * Returns true if [text] is not blank and its length is within the default range.
     */
    fun isValidText(text: String) = isLengthWithin(text)

    /**
     * Checks if [text] contains only letters and spaces and meets the length criteria.
     * Returns true if [text] contains only letters and spaces and is within the length range.
     */
    fun isLettersAndSpaces(text: String): Boolean =
        isLengthWithin(text) && text.all { it.isLetter() || it == ' ' }

    /**
     * Validates the format of an [email].
     * Returns true if [email] matches standard email format.
     */
    private fun isEmailFormat(email: String): Boolean {
        val emailPattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+"
        // matches() requires the whole string to fit, not just a substring.
        return Pattern.compile(emailPattern).matcher(email).matches()
    }

    /**
     * Validates whether the format of [phoneNumber] matches the expected pattern using regular expressions.
     */
    private fun isPhoneFormat(phoneNumber: String): Boolean {
        // The + quantifier rejects an empty string, which is why callers rely on allowEmpty for
        // blanks.
        val phonePattern = "^[0-9 \\-,+()]+$"
        return Pattern.compile(phonePattern).matcher(phoneNumber).matches()
    }
}
