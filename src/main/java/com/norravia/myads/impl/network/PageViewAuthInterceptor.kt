/*
 * Apollo interceptor that copies each GraphQL request, adds the fixed Authorization header value
 * "anon" to the copy, and passes it down the chain. It returns the downstream response flow
 * unchanged.
 */
package com.norravia.myads.impl.network

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow

class PageViewAuthInterceptor: ApolloInterceptor {

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain,
    ): Flow<ApolloResponse<D>> {
        return chain.proceed(
            request.newBuilder()
                .addHttpHeader("Authorization", "anon")
                .build()
        )
    }
}
