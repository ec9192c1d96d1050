package com.syletia.jobs.employerprofile.joboffers.data.model

import com.norravia.common.data.openapi.Ad
import com.norravia.listing.Pagination
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import listing.mapping.AdListSerializer

/**
 * A page of the employer's offers (offers/ and its next-page links), read as the listing reads a page of
 * ads (AdListSerializer): `data` (the ads) and `links` (the pagination). Its reader is JobOffersMapper.
 */
@Serializable(with = JobOffersResponse.Reader::class)
class JobOffersResponse(
    val data: List<Ad>?,
    val pagination: Pagination?
) {
    internal object Reader : KSerializer<JobOffersResponse> {
        override val descriptor = AdListSerializer.descriptor

        override fun deserialize(decoder: Decoder): JobOffersResponse =
            AdListSerializer.deserialize(decoder).let { JobOffersResponse(it.ads, it.pagination) }

        override fun serialize(encoder: Encoder, value: JobOffersResponse) =
            AdListSerializer.serialize(encoder, com.norravia.listing.AdListModel(value.data?.toMutableList(), null, null, value.pagination))
    }
}
