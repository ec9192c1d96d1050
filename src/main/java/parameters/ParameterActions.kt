package parameters

import com.norravia.common.parameter.immutable.ImmutableParameterField
import filterevents.FilterEvent
import filterevents.mutateEvents

/** Applies a filter provider's changes to the filter screen's fields (written from FilterUtils' call). */
@Suppress("UNCHECKED_CAST")
fun MutableMap<String, Any?>.applyActions(events: List<FilterEvent>) =
    (this as MutableMap<String, ImmutableParameterField>).mutateEvents(events)
