/*
 * Turns filter-screen events into analytics calls on a Tracker2, reading the current parameter
 * fields through the fields function each time an event arrives. trackEvent is the single entry
 * point: it routes field focus, field update and body-type dialog events to private handlers keyed
 * by field name, and handles the remaining events inline. Events without a payload attach the
 * whole search parameter set, converted through fieldsMap. Field events look up one field and send
 * only event-specific values such as selected values or range bounds.
 */
package com.norravia.listing.filters.tracking

import app.search.params2.addFilter
import app.search.params2.addSearchParameters
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.toApiFieldMap
import com.norravia.common.util.Tracker2
import filterevents.FilterAction as FilterEvent
import com.norravia.common.parameter.ApiParameterField

/**
 * Track [FilterEvent]-s in accordance with supplied current [fields].
 */
class FieldsTracker(
    private val tracker: Tracker2,
    private val fields: () -> Map<String, ImmutableParameterField>,
) {

    /**
     * Factory for the tracker.
     */
    interface Factory {
        /**
         * Create FieldsTracker for passed fields.
         */
        fun create(fields: () -> Map<String, ImmutableParameterField>): FieldsTracker
    }

    /**
     * Each branch issues at most one track call, and any params are built inside the tracker's
     * lambda on the TrackingScope receiver.
     */
    fun trackEvent(events: FilterEvent) {
        when (events) {
            is FilterEvent.FieldFocused -> {
                onFieldFocused(events.value)
            }

            is FilterEvent.FieldUpdate -> {
                onFieldUpdate(events.value)
            }

            is FilterEvent.BodyTypeDialogShow -> {
                onBodyTypeDialogShow(events.value)
            }

            // fieldsMap calls fields() and converts the result on every access, so each of these
            // events carries the field state at the moment it is tracked.
            FilterEvent.AnotherCategoryClick -> {
                tracker.track("filter_another_category_click") {
                    addSearchParameters(fieldsMap)
                }
            }

            FilterEvent.DistanceClick -> {
                tracker.track("filtersextended_distance") {
                    addSearchParameters(fieldsMap)
                }
            }

            FilterEvent.DeliveryCheck -> {
                tracker.track("delivery_filter_check") {
                    addSearchParameters(fieldsMap)
                    setPage("filter_page")
                }
            }

            FilterEvent.DeliveryUncheck -> {
                tracker.track("delivery_filter_uncheck") {
                    addSearchParameters(fieldsMap)
                    setPage("filter_page")
                }
            }

        }
    }

    /**
     * If field to track didn't exist, just return without doing anything.
     */
    private fun onFieldUpdate(value: String) {
        // Track particular non-standard event for certain fields.
        val field = fields()[value] ?: return
        // Only the listed field names emit an event; an existing field with any other name is
        // ignored.
        when (value) {
            "sort_by" -> {
                tracker.track("sort_change_valid") {
                    // When no value is selected, an empty string is sent instead of null.
                    addFilter(field.key, field.selectedValues.firstOrNull() ?: "")
                }
            }

            "filter_float_motor_year", "filter_float_year" -> {
                tracker.track("production_year_change_valid") {
                    // Example: value "filter_float_year" with rangeFrom "2010" and rangeTo null
                    // gives filters "[filter_float_year:from,filter_float_year:to]" and
                    // filters_values "[2010,]".
                    setFilterPairs(
                        "$value:from" to (field.rangeFrom ?: ""),
                        "$value:to" to (field.rangeTo ?: ""),
                    )
                    setReason("mandatory_param")
                    addCommonParams()
                }
            }

            "filter_enum_fuel_type" -> {
                tracker.track("fuel_type_change") {
                    setFilters(field.selectedValues)
                }
            }

            "distance" -> {
                tracker.track("distance_change_valid") {
                    addFilter(field.key, field.selectedValues.firstOrNull())
                }
            }

            "filter_enum_car_body" -> {
                tracker.track("body_type_dialog_confirm") {
                    setFilters(field.selectedValues)
                }
            }

            else -> return
        }
    }

    /**
     * Only focus on the price field is tracked; every other field name yields Unit and sends
     * nothing.
     */
    private fun onFieldFocused(fieldValue: String): Unit = when (fieldValue) {
        "filter_float_price" ->
            tracker.track("price_box_click") {
                setPage("filter_page")
            }

        else -> Unit
    }

    /**
     * The dialog-show event is sent with no params, and only for the car body field.
     */
    private fun onBodyTypeDialogShow(fieldValue: String) {
        if (fieldValue == "filter_enum_car_body") {
            tracker.track("body_type_dialog_show")
        }
    }

    private val fieldsMap: Map<String, ApiParameterField>
        get() = fields().toApiFieldMap()

    companion object
}
