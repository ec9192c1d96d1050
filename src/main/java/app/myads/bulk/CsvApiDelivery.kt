/*
 * Delivery settings made of package ids and an optional weight that defaults to absent.
 */
package app.myads.bulk

import com.apollographql.apollo3.api.Optional

internal data class CsvApiDelivery(
    val packageIds: List<*>,
    val weight: Optional<Any?> = Optional.Absent,
)
