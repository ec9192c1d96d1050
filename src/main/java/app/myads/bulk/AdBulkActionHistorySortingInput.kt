/*
 * Sorting input for bulk-action history, with both values held as Apollo Optionals.
 */
package app.myads.bulk

import com.apollographql.apollo3.api.Optional

data class AdBulkActionHistorySortingInput(
    val field: Optional<*>,
    val direction: Optional<*>,
)
