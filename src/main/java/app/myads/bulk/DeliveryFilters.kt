/*
 * Delivery filters: the status is required, while category ids and search text are Apollo
 * Optionals.
 */
package app.myads.bulk

import com.apollographql.apollo3.api.Optional
import com.norravia.myads.type.FilterDeliveryStatus

internal data class DeliveryFilters(
    val deliveryStatus: FilterDeliveryStatus,
    val categoryIds: Optional<Any?>,
    val search: Optional<Any?>,
)
