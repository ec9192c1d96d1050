/*
 * Declares ad data operations in Kotlin suspend form, where each takes a Continuation and returns
 * Object: paged fetch by status, single fetch, status update, bulk delete and count.
 */
package com.norravia.myads.impl.list.datasource;

import com.norravia.myads.impl.AdStatus;

import kotlin.coroutines.Continuation;

public interface MyAdsDataSource {

    Object fetchAdsByStatus(
        AdStatus adStatus,
        int page,
        int limit,
        Continuation continuation);

    Object fetchAd(String adId, Continuation continuation);

    Object updateStatus(
        String adId, boolean isActive, Continuation continuation);

    Object deleteAll(Continuation continuation);

    Object getCount(Continuation continuation);
}
