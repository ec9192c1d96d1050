/*
 * Loads the employer's job offers through an Apollo GraphQL client. searchOffers turns the filters
 * into an OfferIdsInput and returns only offer ids; updateOffers then loads the cards for a list
 * of ids, and getOfferById loads a single card. Every card goes through map to become a JobOffer.
 * Each call is wrapped in runCatching, so a response with GraphQL errors or no data
 * (dataAssertNoErrors throws) or a card that fails to map comes back as a failed Result instead of
 * an exception.
 */
package com.syletia.jobs.belnevex.shared.offers.data.repository

import app.graphql.operations.OfferByIdQuery
import app.graphql.operations.OfferIdsQuery
import app.graphql.operations.OffersByIdsQuery
import app.input.OfferIdsInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.belnevex.shared.apollo.type.OfferIdsOrder
import com.syletia.jobs.belnevex.shared.apollo.type.OfferIdsStatus
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferStatus
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferTrackingParams
import com.syletia.jobs.belnevex.shared.offers.ui.model.JobOfferFilterStatus
import fragment.OfferCard
import offersearch.OffersSearchParams

/** The employer's job offers from the jobs GraphQL service (OfferIds, OffersByIds, OfferById). */
class JobOffersRepositoryImpl(private val client: ApolloClient) : OffersRepository {

    override suspend fun getOfferById(offerId: String): Result<JobOffer> = runCatching {
        map(client.query(OfferByIdQuery(offerId)).execute().dataAssertNoErrors.offerById.offerCard)
    }

    /** Every status is searched without a status. */
    override suspend fun searchOffers(params: OffersSearchParams): Result<List<String>> = runCatching {
        // The order is the sort's enum name read back as an OfferIdsOrder, so NEWEST is sent as
        // "NEWEST". An empty phrase becomes null, and presentIfNotNull leaves it absent. Status
        // ALL is dropped the same way, so no status filter is sent.
        val input = OfferIdsInput(
            order = Optional.present(OfferIdsOrder.fromRawValue(params.sort.name)),
            phrase = Optional.presentIfNotNull(params.phrase.takeIf { it.isNotEmpty() }),
            status = Optional.presentIfNotNull(params.status.takeIf { it != JobOfferFilterStatus.ALL }?.name?.let(OfferIdsStatus::fromRawValue)),
        )
        client.query(OfferIdsQuery(input)).execute().dataAssertNoErrors.offerIds
    }

    override suspend fun updateOffers(offer: List<Any>): Result<List<JobOffer>> = runCatching {
        // Each id is turned into a String with toString. The cards are mapped in the order the
        // service returns them.
        client.query(OffersByIdsQuery(offer.map { it.toString() })).execute().dataAssertNoErrors.offersByIds.map { map(it.offerCard) }
    }

    /**
     * validTo keeps only the first ten characters, the yyyy-MM-dd part, and formats them as day,
     * short month and year in the device locale; a malformed date throws and fails the whole
     * Result. A status with no matching JobOfferStatus becomes null. Null counters count as zero
     * unread.
     */
    private fun map(card: OfferCard) = JobOffer(
        id = card.id,
        title = card.title,
        // the service's ISO day (yyyy-MM-dd), as the user reads it
        validTo = java.time.LocalDate.parse(card.validTo.take(10)).format(java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.getDefault())),
        city = card.cityName,
        district = card.districtName,
        status = JobOfferStatus.values().find { it.name == card.status },
        hasUnread = (card.counters?.unread ?: 0) > 0,
        trackingParams = card.trackingParameters.let {
            // adId is null when the card id is not numeric.
            JobOfferTrackingParams(
                adId = card.id.toIntOrNull(),
                catL1Id = it.cat_l1_id,
                catL1Name = it.cat_l1_name,
                catL2Id = it.cat_l2_id,
                catL2Name = it.cat_l2_name,
                categoryId = it.category_id,
                cityId = it.city_id,
                cityName = it.city_name,
            )
        },
    )
}
