/*
 * Applies named validation rules to the builder; unknown keys and a null map add nothing.
 */
package validation3

fun ValidatorBuilder.applyRules(rules: Map<String, String>?): ValidatorBuilder = apply {
    // maxlength and max parse with toInt and throw on non-numeric values, min falls back to 0, and
    // required ignores its value.
    rules?.forEach { (key, value) ->
        when (key) {
            "maxlength" -> maxLength(value.toInt())
            "max" -> maxValue(value.toInt())
            "min" -> minValue(value.toIntOrNull() ?: 0)
            "required" -> required(true)
            "text" -> if ("false" != value) {
                text()
            }
            "number", "price", "digits" -> if ("false" != value) {
                numeric()
            }
            "dateFuture" -> dateFuture()
        }
    }
}
