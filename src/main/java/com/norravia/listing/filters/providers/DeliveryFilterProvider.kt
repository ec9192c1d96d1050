/*
 * Decides whether a courier filter parameter is kept and whether its checkbox is shown, by
 * checking the category id against a set of allowed ids. load fills that set and the default flag
 * from the helper, and both are Compose state, so render recomposes once they arrive. Until load
 * finishes, the set is empty, so applyParameters removes courier for any non-null category.
 * Toggling the checkbox goes through toggleCourier, which sends one value event and then one
 * tracking action.
 */
package com.norravia.listing.filters.providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.norravia.common.parameter.immutable.ImmutableParameterField

import fields.CourierField

import filterevents.FilterAction
import filterevents.FilterEvent

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

import filterproviders.DeliveryFilterHelper
import filterproviders.FilterProvider

internal class DeliveryFilterProvider(
    private val deliveryFilterHelper: DeliveryFilterHelper,
) : FilterProvider {
    override val key = "DeliveryFilterProvider"

    /**
     * Only the courier parameter key matches, not this provider's own key.
     */
    override fun matches(key: String): Boolean = key == KEY_COURIER

    override fun applyParameters(
        isCourierEnabled: Boolean,
        fields: Map<String, Any?>,
        mutateFields: (List<FilterEvent>) -> Unit,
    ) {
        if (!isCourierEnabled) return

        // A category field that is not an ImmutableParameterField casts to null and is treated
        // like a missing one.
        val categoryId = (fields[KEY_CATEGORY_ID] as? ImmutableParameterField)?.value
        // A missing category id keeps the courier parameter, as render shows the field then.
        if (categoryId != null && !allowedCategoryIds.contains(categoryId)) {
            mutateFields(listOf(FilterEvent.Remove(KEY_COURIER)))
        }
    }

    /**
     * Both are Compose state, so values written in load are picked up by render on its next
     * recomposition.
     */
    private var allowedCategoryIds by mutableStateOf(value = emptySet<String>())
    private var courierSelected by mutableStateOf(value = false)

    @Composable
    override fun render(
        field: ImmutableParameterField,
        fields: Map<String, ImmutableParameterField>,
        onFieldChanged: (List<FilterEvent>) -> Unit,
        onTrackEvent: (FilterAction) -> Unit,
    ) {
        val categoryId = fields[KEY_CATEGORY_ID]
        val courier = fields[KEY_COURIER]

        // With no category value the field is shown; with one, it is shown only if the id is in
        // the allowed set, which is empty until load runs.
        val categoryRestricted = categoryId?.value?.let(allowedCategoryIds::contains) ?: true
        // If there is no courier field, nothing is drawn even when the category is allowed.
        if (categoryRestricted && courier != null) {
            CourierField(
                isFree = courierSelected,
                checked = courier.value == "1",
                onCheckedChange = { courierOn ->
                    toggleCourier(
                        mutateFields = onFieldChanged,
                        onTrackEvent = onTrackEvent,
                        courierOn = courierOn
                    )
                },
            )
        }
    }

    override fun isEnabled(): Boolean {
        return deliveryFilterHelper.isCourierAvailable()
    }

    override suspend fun load(scope: CoroutineScope) {
        allowedCategoryIds = createAllowedCategoryIds()
        // This flag is passed to CourierField as isFree, not as the checked state.
        courierSelected = deliveryFilterHelper.isCourierSelectedByDefault()
    }

    private fun toggleCourier(
        mutateFields: (List<FilterEvent>) -> Unit,
        onTrackEvent: (FilterAction) -> Unit,
        courierOn: Boolean,
    ) {
        // Unchecking sends an empty value rather than a Remove event, so the courier key stays in
        // the fields.
        val event = FilterEvent.Value(key = KEY_COURIER, value = if (courierOn) "1" else "")
        mutateFields(listOf(event))
        if (courierOn) {
            onTrackEvent(FilterAction.DeliveryCheck)
        } else {
            onTrackEvent(FilterAction.DeliveryUncheck)
        }
    }

    private suspend fun createAllowedCategoryIds(): Set<String> {
        // Any failure in loading other than cancellation yields an empty set instead of
        // propagating; non-numeric ids are skipped. Values are normalised through Int, so "007"
        // becomes "7" to match category ids compared as strings.
        val courierCategories = runCatching {
            deliveryFilterHelper.loadCourierCategoryIds()
                .mapNotNull { value -> value.toIntOrNull()?.let { "$it" } }
                .toHashSet()
        }.onFailure { if (it is CancellationException) throw it }
            .getOrDefault(defaultValue = emptySet())

        // "0" is always added, so category "0" stays allowed even when loading fails or returns
        // nothing; for example, a load error gives the set {"0"}.
        return courierCategories + "0"
    }

    companion object {
        private const val KEY_CATEGORY_ID = "category_id"
        private const val KEY_COURIER = "courier"
    }
}
