/*
 * Pairs an order and a type string, each Optional and nullable.
 */
package app.input

import com.apollographql.apollo3.api.Optional

data class SortInput(
    val order: Optional<String?>,
    val type: Optional<String?>
)
