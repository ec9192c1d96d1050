/*
 * A single coroutine-style search call that takes a query, a category and paging values, and
 * completes with RelatedServicesData.
 */
package app.api;

import kotlin.coroutines.Continuation;

public interface SearchFilterApi {

    Object searchAds(String query, String category, int page, int pageSize, Continuation<? super com.norravia.motors_parts_module.infrastructure.entities.RelatedServicesData> continuation);
}
