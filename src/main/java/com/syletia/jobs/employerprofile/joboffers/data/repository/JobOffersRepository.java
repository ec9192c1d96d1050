package com.syletia.jobs.employerprofile.joboffers.data.repository;

import offers.model.JobOfferListParams;

import kotlin.coroutines.Continuation;

/**
 * CRUD for job offers. Each suspend call is keyed by a string id and resumes through the
 * Continuation.
 */
public interface JobOffersRepository {
    Object createJobOffer(String str, JobOfferListParams jobOfferListParams, Continuation continuation);

    Object deleteJobOffer(String str, Continuation continuation);

    Object getJobOfferDetails(String str, Continuation continuation);

    Object getJobOffers(String str, Continuation continuation);

    Object updateJobOffer(String str, JobOfferListParams jobOfferListParams, Continuation continuation);
}
