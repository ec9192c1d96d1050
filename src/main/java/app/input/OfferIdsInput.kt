package app.input

import com.apollographql.apollo3.api.Optional

/**
 * Optional<String?> lets each field be omitted or sent as an explicit null.
 */
data class OfferIdsInput(
    val order: Optional<String?>,
    val phrase: Optional<String?>,
    val status: Optional<String?>
)
