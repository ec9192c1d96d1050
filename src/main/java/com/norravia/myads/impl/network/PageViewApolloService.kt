/*
 * Sends mutations and queries through the injected Apollo client, switching to the IO dispatcher
 * and returning the ApolloResponse from execute.
 */
package com.norravia.myads.impl.network

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class PageViewApolloService(
    private val client: ApolloClient,
    private val dispatchers: AppCoroutineDispatchers
) {

    /**
     * Takes Mutation<*>, so the returned response carries no typed data, unlike query.
     */
    suspend fun mutation(
        mutation: Mutation<*>
    ) = withContext(dispatchers.io) {

        client.mutation(mutation).execute()
    }

    suspend fun <D : Query.Data> query(
        query: Query<D>
    ) = withContext(dispatchers.io) {

        client.query(query).execute()
    }
}
