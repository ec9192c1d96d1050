/*
 * Replaces any Authorization header on an Apollo client builder with the anonymous value and keeps
 * every other header as it was.
 */
package network.jobad.headers

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.ApolloClient

fun ApolloClient.Builder.withAnonymousAuthorization(): ApolloClient.Builder {
    val existingHeaders = httpHeaders?.filterNot {
        it.name == "Authorization"
    }

    return httpHeaders(existingHeaders?.plus(HttpHeader("Authorization", "ANONYMOUS")))
}
