package com.norravia.delivery.orders.criteria;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.u_2;
import okhttp3.x_2;

public abstract class CriteriaApiModule implements Factory {
    /**
     * Fails at provision time if the factory returns null instead of handing a null API to
     * consumers.
     */
    public static CriteriaApi provideCriteriaApi(String baseUrl, x_2 httpClient, SynchronousCallAdapterFactory rxJava3CallAdapterFactory, u_2 gson) {
        return (CriteriaApi) Preconditions.checkNotNullFromProvides(CriteriaServiceFactory.Companion.create(baseUrl, httpClient, rxJava3CallAdapterFactory, gson));
    }
}
