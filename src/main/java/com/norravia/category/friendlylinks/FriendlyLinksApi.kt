package com.norravia.category.friendlylinks

import com.norravia.common.category.friendlylinks.FriendlyLinksResult
import retrofit2.http.GET
import retrofit2.http.Path

interface FriendlyLinksApi {
    /** The search parameters and place of a friendly link's path, e.g. "cars/lisboa". */
    @GET("api/v1/friendly-links/query-params/{path}")
    suspend fun getQueryParams(@Path("path", encoded = true) path: String): FriendlyLinksResult
}
