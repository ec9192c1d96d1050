/*
 * Delivery opt-in request holding bulk actions, manual actions and ad status, none with a default.
 */
package app.myads.bulk

import com.apollographql.apollo3.api.Optional

data class DeliveryOptInRequestInput(
    val bulkActions: Optional<Any?>,
    val manualActions: Optional<Any?>,
    val adStatus: Optional<Any?>,
)
