/*
 * Public counterpart of the internal mutation wrapper, also an ApolloRequestSource.
 */
package app.network6

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

class ApolloQueryRequest<T : Operation.Data>(val request: ApolloRequest<T>) : ApolloRequestSource
