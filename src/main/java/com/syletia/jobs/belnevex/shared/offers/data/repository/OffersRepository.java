/*
 * Declares suspending access to job offers: loading one by id, saving a single JobOffer and
 * updating a list of offers.
 */
package com.syletia.jobs.belnevex.shared.offers.data.repository;

import java.util.List;

import joboffers.JobOffer;

import kotlin.coroutines.Continuation;

public interface OffersRepository {

    public abstract Object getOfferById(String offerId, Continuation continuation);

    public abstract Object updateOffers(List offer, Continuation continuation);

    public abstract Object saveOffer(JobOffer offer, Continuation continuation);
}
