package app.input

import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.belnevex.shared.apollo.type.OfferIdsOrder
import com.syletia.jobs.belnevex.shared.apollo.type.OfferIdsStatus

/**
 * Each Optional lets its field be omitted or sent as an explicit null.
 */
data class OfferIdsInput(
    val order: Optional<OfferIdsOrder?>,
    val phrase: Optional<String?>,
    val status: Optional<OfferIdsStatus?>
)
