package com.syletia.jobs.candidateprofile.impl.network.models

import com.syletia.jobs.common.jobad.models.JobsAdRecommendation

/**
 * The recommended listings' answer (written from its callers, CandidateListingApi.getRecommendedListings and
 * CandidateProfileHelperImpl, which reads only [recommendations]).
 */
internal class ListingRecommendationsResponse(
    val recommendations: List<JobsAdRecommendation>
)
