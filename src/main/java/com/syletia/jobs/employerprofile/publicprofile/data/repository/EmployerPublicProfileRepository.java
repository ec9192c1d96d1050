/*
 * Declares the calls for an employer's public profile, using the calling convention Kotlin uses
 * for suspend functions. Each method takes a String and a Continuation, and returns Object: either
 * the value or the coroutine-suspended marker. Results come wrapped in kotlin.Result, so a failure
 * arrives as a value rather than a thrown exception.
 */
package com.syletia.jobs.employerprofile.publicprofile.data.repository;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.syletia.jobs.employerprofile.publicprofile.data.model.ObservedEmployersResponse;
import jobs.employer.EmployerProfileDetails;

public interface EmployerPublicProfileRepository {
    Object fetchPublicProfile(String str, Continuation<? super Result<String>> continuation);
    Object fetchEmployerAds(String str, Continuation<? super Result<ObservedEmployersResponse>> continuation);
    Object fetchEmployerRatings(String str, Continuation<? super Result<String>> continuation);
    Object followEmployer(String str, Continuation<? super Result<EmployerProfileDetails>> continuation);
    Object unfollowEmployer(String str, Continuation<? super Result<String>> continuation);
    Object reportEmployer(String str, Continuation<? super Result<Unit>> continuation);
}
