/*
 * Ad filter input in which every criterion defaults to Optional.Absent, so a caller sets only the
 * filters it needs and the rest are left out of the request.
 */
package app.myads.bulk

import com.apollographql.apollo3.api.Optional

data class B2CAdsFiltersInput(
    val query: Optional<*> = Optional.Absent,
    val adExpirationDateFrom: Optional<*> = Optional.Absent,
    val adExpirationDateTo: Optional<*> = Optional.Absent,
    val priceFrom: Optional<*> = Optional.Absent,
    val priceTo: Optional<*> = Optional.Absent,
    val categories: Optional<*> = Optional.Absent,
    val promoted: Optional<*> = Optional.Absent,
    val status: Optional<*> = Optional.Absent,
)
