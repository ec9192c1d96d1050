package phone

/**
 * Checks a phone number against the market's pattern: by default an optional "+" and 9 to 15
 * digits. A number that does not match throws [IllegalArgumentException]; returning means valid.
 */
open class PhonePatternValidator(private val pattern: Regex = DEFAULT_PATTERN) {

    fun validatePattern(input: String) {
        require(pattern.matches(input)) { "Phone number does not match $pattern" }
    }

    companion object {
        val DEFAULT_PATTERN = Regex("^\\+?[0-9]{9,15}$")
    }
}
