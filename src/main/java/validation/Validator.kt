package validation

fun interface Validator<in T> {
    /**
     * The result for [value]: success, or an error with the text to show.
     */
    fun validate(value: T): ValidationResult

    sealed interface ValidationResult {

        fun asError(): ValidationError? = this as? ValidationError

        object ValidationSuccess : ValidationResult

        data class ValidationError(val errorText: String) : ValidationResult
    }
}
