/*
 * Runs typed mutations and queries through the Apollo client on the IO dispatcher and returns each
 * ApolloResponse, so callers suspend rather than block their own thread.
 */
package com.norravia.myads.impl.network

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class ApolloService(
    private val client: ApolloClient,
    private val dispatchers: AppCoroutineDispatchers
) {

    /**
     * The Mutation.Data bound keeps the response data typed.
     */
    suspend fun <D : Mutation.Data> mutate(
        mutation: Mutation<D>
    ) = withContext(dispatchers.io) {

        client.mutation(mutation).execute()
    }

    suspend fun <D : Query.Data> query(
        query: Query<D>
    ) = withContext(dispatchers.io) {

        client.query(query).execute()
    }
}
