/*
 * Defines events that describe edits to parameter fields, each addressed by key, and applyActions
 * applies them to a field map.
 */
package app.parameters2

internal sealed class FilterEvent(val key: String) {
    /**
     * applyActions stores minValue in filterOption and maxValue in displayValue, not in fromValue
     * and toValue.
     */
    class SwapRangeAction(key: String, val minValue: String?, val maxValue: String? = null) :
        FilterEvent(key)

    class ClearAction(key: String) : FilterEvent(key)
    class RemoveAction(key: String) : FilterEvent(key)
    class SetFlagAction(key: String, val flag: Boolean) : FilterEvent(key)
    class SetRangeAction(key: String, val minValue: String?, val maxValue: String?) : FilterEvent(key)
    class SetValuesAction(key: String, val selectedValues: List<String>) : FilterEvent(key)
    /**
     * Replaces the whole field with a Value field; setting exclusive to true turns off multiple
     * selection.
     */
    class SetOptionsAction(
            key: String,
            val label: String = "",
            val allowedValues: List<String>,
            val selectedValues: List<String> = emptyList(),
            val exclusive: Boolean = false
    ) : FilterEvent(key)
}
