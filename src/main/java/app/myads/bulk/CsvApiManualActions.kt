/*
 * Ties delivery settings to a single ad, named by its integer id.
 */
package app.myads.bulk

internal data class CsvApiManualActions(
    val adId: Int,
    val delivery: CsvApiDelivery,
)
