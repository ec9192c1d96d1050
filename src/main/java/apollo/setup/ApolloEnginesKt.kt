/*
 * Plugs one OkHttpClient into an Apollo client builder for both HTTP and WebSocket traffic, and
 * turns Apollo header lists into OkHttp Headers.
 */
package apollo.setup

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.Headers
import okhttp3.OkHttpClient

fun ApolloClient.Builder.withOkHttpEngines(okHttpClient: OkHttpClient): ApolloClient.Builder {
    this.httpEngine(DefaultHttpEngine(okHttpClient))
    this.webSocketEngine(DefaultWebSocketEngine(okHttpClient))

    // Returns the same builder so that further builder calls can be chained.
    return this
}

internal fun List<HttpHeader>.toOkHttpHeaders(): Headers {
    val builder = Headers.Builder()
    // Headers.Builder.add keeps repeated names as separate entries in list order, and an empty
    // list gives empty Headers.
    forEach { header ->
        builder.add(header.name, header.value)
    }
    return builder.build()
}
