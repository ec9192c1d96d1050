/*
 * Contract for job-offer operations, each taking a string first and completing as a suspending
 * call with a kotlin Result. Implementations must yield exactly the declared payloads, for example
 * DropdownFilters on creation, ProfileOrigin on deletion and Boolean for details.
 */
package com.syletia.jobs.employerprofile.joboffers.data.repository;

import kotlin.Result;
import kotlin.Unit;
import offers.model.JobOfferList;
import offers.model.JobOfferListParams;
import offersdomain.DropdownFilters;
import offersdomain.ProfileOrigin;

import kotlin.coroutines.Continuation;

public interface JobOffersRepository {
    Object createJobOffer(String str, JobOfferListParams jobOfferListParams, Continuation<? super Result<DropdownFilters>> continuation);

    Object deleteJobOffer(String str, Continuation<? super Result<ProfileOrigin>> continuation);

    Object getJobOfferDetails(String str, Continuation<? super Result<Boolean>> continuation);

    Object getJobOffers(String str, Continuation<? super Result<JobOfferList>> continuation);

    Object updateJobOffer(String str, JobOfferListParams jobOfferListParams, Continuation<? super Result<JobOfferList>> continuation);
}
