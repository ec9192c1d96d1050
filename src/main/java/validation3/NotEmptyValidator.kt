/*
 * Validates a string only when it is non-empty; empty input passes without running the inherited
 * checks.
 */
package validation3

class NotEmptyValidator : StringValidator() {
    override fun validate(value: Any) {
        validateNotEmpty(value as String)
    }

    fun validateNotEmpty(value: String) {
        if (value.isNotEmpty()) {
            super.validate(value)
        }
    }
}
