package com.syletia.jobs.employerprofile.publicprofile.data.repository;

import kotlin.coroutines.Continuation;

public interface EmployerPublicProfileRepository {
    /**
     * Each call is a Kotlin suspend function seen from Java; the result is either the value or a
     * suspension marker, with the answer delivered through the continuation.
     */
    Object fetchPublicProfile(String str, Continuation continuation);
    Object fetchEmployerAds(String str, Continuation continuation);
    Object fetchEmployerRatings(String str, Continuation continuation);
    Object followEmployer(String str, Continuation continuation);
    Object unfollowEmployer(String str, Continuation continuation);
    Object reportEmployer(String str, Continuation continuation);
}
