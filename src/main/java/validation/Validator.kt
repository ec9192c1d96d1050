package validation

fun interface Validator {
    /**
     * Input is untyped, so each implementation must handle null and non-string values itself.
     */
    fun validate(input: Any?): ValidationResult

    sealed interface ValidationResult {

        fun asError(): Error? = this as? Error

        object ValidationSuccess : ValidationResult

        data class Error(val errorText: String) : ValidationResult
    }
}
