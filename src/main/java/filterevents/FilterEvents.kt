package filterevents

import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.ImmutableParameterField.FilterType
import com.norravia.common.parameter.immutable.isEmptyFilter
import com.norravia.common.parameter.immutable.mergeWith

/*
 * The filter screen's changes to its fields and the user actions it tracks (written from their
 * callers: AdsFilteringViewModel, AdsFilteringScreen, FieldsTracker). The posting form's twin,
 * app.parameters2.FilterEvent, is written against another shape of ImmutableParameterField.
 */

/** One change to the field under [key]; events for keys that are not in the map are skipped. */
sealed class FilterEvent(val key: String) {
    class Remove(key: String) : FilterEvent(key)

    /** With [flag] set, the field goes back to no choice (the currency after the price type changed). */
    class SetFlag(key: String, val flag: Boolean) : FilterEvent(key)

    /** The same as [SetFlag], as the price row names it. */
    class Reset(key: String, val flag: Boolean) : FilterEvent(key)

    /** A place id (region, city, district) with the name shown for it. */
    class Location(key: String, val value: String?, val displayValue: String? = null) : FilterEvent(key)

    class Values(key: String, val values: List<String>) : FilterEvent(key)

    class Value(key: String, val value: String?) : FilterEvent(key)

    class Range(key: String, val from: String?, val to: String?) : FilterEvent(key)
}

/** What the user did on the filter screen, for tracking. */
sealed class FilterAction {
    class FieldFocused(val value: String) : FilterAction()
    class FieldUpdate(val value: String) : FilterAction()
    class BodyTypeDialogShow(val value: String) : FilterAction()
    object AnotherCategoryClick : FilterAction()
    object DistanceClick : FilterAction()
    object DeliveryCheck : FilterAction()
    object DeliveryUncheck : FilterAction()
}

/** A changed copy of the fields; the order of the keys is kept. */
fun Map<String, ImmutableParameterField>.mutate(
    block: MutableMap<String, ImmutableParameterField>.() -> Unit,
): Map<String, ImmutableParameterField> = LinkedHashMap(this).apply(block)

fun MutableMap<String, ImmutableParameterField>.update(
    key: String,
    transform: ImmutableParameterField.() -> ImmutableParameterField,
) {
    get(key)?.let { put(key, it.transform()) }
}

private fun ImmutableParameterField.cleared() = copy(
    value = null,
    displayValue = null,
    selectedValues = emptyList(),
    rangeFrom = null,
    rangeTo = null,
    categoryValues = emptyList(),
)

/** Applies the events in their order. */
fun MutableMap<String, ImmutableParameterField>.mutateEvents(events: List<FilterEvent>) {
    events.forEach { event ->
        when (event) {
            is FilterEvent.Remove -> update(event.key) { cleared() }
            is FilterEvent.SetFlag -> if (event.flag) update(event.key) { cleared() }
            is FilterEvent.Reset -> if (event.flag) update(event.key) { cleared() }
            is FilterEvent.Location -> update(event.key) {
                copy(value = event.value, displayValue = event.displayValue)
            }
            is FilterEvent.Values -> update(event.key) {
                if (filterType == FilterType.Value) copy(selectedValues = event.values)
                else copy(value = event.values.firstOrNull())
            }
            is FilterEvent.Value -> update(event.key) { copy(value = event.value) }
            is FilterEvent.Range -> update(event.key) { copy(rangeFrom = event.from, rangeTo = event.to) }
        }
    }
}

/**
 * Puts [fields] in place of the fields of the same keys (a new category's fields); the old choice
 * moves over to a new field when [keepValue] allows it. Fields of the old category that the new
 * one lacks are dropped unless they are set; the search's own (global) fields, such as its place, stay.
 */
fun MutableMap<String, ImmutableParameterField>.addFields(
    fields: List<ImmutableParameterField>,
    keepValue: (String) -> Boolean = { true },
) {
    val old = LinkedHashMap(this)
    val newKeys = fields.map { it.key }.toSet()
    old.forEach { (key, field) ->
        if (key !in newKeys && field.isEmptyFilter() && !field.isHidden && !field.isRequired) remove(key)
    }
    fields.forEach { field ->
        val previous = old[field.key]
        put(field.key, if (previous != null && keepValue(field.key)) field.mergeWith(previous) else field)
    }
}

/** The fields that carry a choice: those that the search is sent with. */
fun Map<String, ImmutableParameterField>.mergedValue(): Map<String, ImmutableParameterField> =
    filterValues { !it.isEmptyFilter() }

/** A callback that sets the chosen values of a field, from one that takes the field changes. */
fun fieldValueUpdater(update: (List<FilterEvent>) -> Unit): (String, List<String>) -> Unit =
    { key, values -> update(listOf(FilterEvent.Values(key, values))) }

/** The same, as the filter screen's rows call it. */
fun ((List<FilterEvent>) -> Unit).toValuesUpdate(): (String, List<String>) -> Unit = fieldValueUpdater(this)

/** The callbacks that a field's widgets report through, made from the one that takes the field changes. */
object FieldUpdateCallbacks {
    fun valueChange(update: (List<FilterEvent>) -> Unit): (String, List<String>) -> Unit = fieldValueUpdater(update)

    fun rangeChange(update: (List<FilterEvent>) -> Unit): (String, Pair<String, String>) -> Unit =
        { key, range -> update(listOf(FilterEvent.Range(key, range.first, range.second))) }

    /** Clears the field (the multi-choice row's clear button). */
    fun focusChange(update: (List<FilterEvent>) -> Unit): (String) -> Unit =
        { key -> update(listOf(FilterEvent.Remove(key))) }
}
