/*
 * Declares the data operations for submitted applications, recommendations, application statuses
 * and a cache that the success page depends on. Every method takes a Continuation and returns
 * Object, which is how a Kotlin suspend function looks from Java: the call returns either its
 * result or a suspension marker and resumes later through the continuation.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.data.repository;

import java.util.List;

import kotlin.coroutines.Continuation;

import oz.LocationData;

public interface ApplySuccessRepository {

    Object fetchApplication(int id, Continuation continuation);

    Object fetchRecommendations(Continuation continuation);

    Object getAllApplications(Continuation continuation);

    Object saveApplication(LocationData locationData, Continuation continuation);

    Object saveApplications(List list, Continuation continuation);

    Object fetchAllApplications(Continuation continuation);

    Object updateApplications(List list, Continuation continuation);

    Object updateStatuses(List list, Continuation continuation);

    Object clearCache(Continuation continuation);

    Object updateApplicationIds(String str, List list, Continuation continuation);

    Object removeApplication(String str, Continuation continuation);

    Object getApplicationStatus(String str, Continuation continuation);

    Object deleteApplications(List list, Continuation continuation);
}
