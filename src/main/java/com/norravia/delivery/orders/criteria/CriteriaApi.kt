/*
 * Declares the Retrofit GET endpoint that returns the sort and filter criteria.
 */
package com.norravia.delivery.orders.criteria

import com.norravia.delivery.orders.remote.model.GetCriteriaResponse
import retrofit2.http.GET

interface CriteriaApi {
  @GET("/order-overview/v1/criteria")
  suspend fun fetchCriteria(): GetCriteriaResponse
}
