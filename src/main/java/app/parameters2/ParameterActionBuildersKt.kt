/*
 * Turns an event sink, a function taking a list of FilterEvent, into convenience calls. Each
 * builder wraps one event in a single-element list and invokes the sink, and the as*Handler
 * functions adapt the sink into per-key callbacks.
 */
package app.parameters2

internal fun ((List<FilterEvent>) -> Unit).clearParameter(key: String) =
        this(listOf(FilterEvent.ClearAction(key)))

/**
 * value.first becomes minValue and value.second becomes maxValue.
 */
internal fun ((List<FilterEvent>) -> Unit).setRangeParameter(
        key: String,
        value: Pair<String, String>,
) = this(listOf(FilterEvent.SetRangeAction(key, value.first, value.second)))

internal fun ((List<FilterEvent>) -> Unit).setValuesParameter(
        key: String,
        value: List<String>,
) = this(listOf(FilterEvent.SetValuesAction(key, value)))

internal fun ((List<FilterEvent>) -> Unit).asClearHandler(): (String) -> Unit =
        { key -> clearParameter(key) }

internal fun ((List<FilterEvent>) -> Unit).asRangeHandler(): (String, Pair<String, String>) -> Unit =
        { key, value -> setRangeParameter(key, value) }

internal fun ((List<FilterEvent>) -> Unit).asValuesHandler(): (String, List<String>) -> Unit =
        { key, value -> setValuesParameter(key, value) }
