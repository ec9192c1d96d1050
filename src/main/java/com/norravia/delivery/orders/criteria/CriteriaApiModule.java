/*
 * Dagger provider that builds the CriteriaApi by passing the base URL, HTTP client, call adapter
 * factory and interceptor, in that order, to CriteriaServiceFactory, and fails with an exception
 * if that factory returns null.
 */
package com.norravia.delivery.orders.criteria;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class CriteriaApiModule implements Factory {
    public static CriteriaApi provideCriteriaApi(String baseUrl, OkHttpClient httpClient, SynchronousCallAdapterFactory rxJava3CallAdapterFactory, Interceptor gson) {
        return (CriteriaApi) Preconditions.checkNotNullFromProvides(CriteriaServiceFactory.Companion.createService(baseUrl, httpClient, rxJava3CallAdapterFactory, gson));
    }
}
