/*
 * Wraps an ApolloRequest so it can be passed as an ApolloRequestSource.
 */
package app.network6

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

internal class ApolloMutationRequest<T : Operation.Data>(val request: ApolloRequest<T>) : ApolloRequestSource
