/*
 * Pairs a set of delivery filters with the delivery settings to apply.
 */
package app.myads.bulk

internal data class CsvApiBulkActions(
    val filters: DeliveryFilters,
    val delivery: CsvApiDelivery,
)
