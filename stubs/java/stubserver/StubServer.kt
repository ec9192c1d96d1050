/*
 * Stand-in for the app's own REST and GraphQL backend, which can't be had here: a small HTTP server
 * on loopback that the tests and the start command run. It serves the endpoints that the built
 * code calls from data it holds in memory and changes (a posted ad is then listed), and records
 * what it receives (tracking events). Each area of the app adds its endpoints in its own file
 * (StubServer*.kt beside this one) through [route].
 */
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** One request as the server received it. */
class StubRequest(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
    /** The query as sent, for keys given more than once (`product_ids[]`). */
    val rawQuery: String = "",
) {
    /**
     * The signed-in user the request's token names: the one the stand-in's login issued it to (StubServerTokenGrants.users),
     * else, for a token it never issued, "Bearer <user>-token"; empty without a token.
     */
    val user: String get() = headers["Authorization"].orEmpty().removePrefix("Bearer ").let { StubServerTokenGrants.users[it] ?: it.removeSuffix("-token") }
}

class StubResponse(val status: Int, val body: String, val contentType: String = "application/json")

object StubServer {

    private class Route(val method: String, val pattern: Regex, val handle: (StubRequest, MatchResult) -> StubResponse?)

    private val routes = CopyOnWriteArrayList<Route>()
    private var server: HttpServer? = null

    /** Every request received, oldest first. */
    val received = CopyOnWriteArrayList<StubRequest>()

    /** The port that the app's settings (res/values, the base URLs) point at. */
    val port: Int = System.getProperty("stubserver.port", "18080").toInt()

    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Serves [method] requests whose path (without the query) matches [pattern] in full; a null answer passes the request to the next matching route. */
    fun route(method: String, pattern: String, handle: (StubRequest, MatchResult) -> StubResponse?) {
        routes += Route(method, Regex(pattern), handle)
    }

    @Synchronized
    fun start(): StubServer {
        if (server != null) return this
        // The JDK's server closes a finished connection while 200 others are idle (each test's app keeps its own), and
        // the app's OkHttp pool sends the next GET on it unchecked: "unexpected end of stream" late in a run.
        System.setProperty("sun.net.httpserver.maxIdleConnections", "5000")
        // A test in another Robolectric sandbox (e.g. native graphics) loads this class again: the first copy's server,
        // already on the port, answers it.
        val created = try {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        } catch (e: java.net.BindException) {
            return this
        }
        StubServerParts.registerAll(this)
        server = created.apply {
            createContext("/") { exchange -> serve(exchange) }
            start()
        }
        return this
    }

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val request = StubRequest(
            method = exchange.requestMethod,
            path = uri.path,
            query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "")
                java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
            },
            headers = exchange.requestHeaders.mapValues { it.value.joinToString(",") },
            body = exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            rawQuery = uri.rawQuery.orEmpty(),
        )
        received += request
        val response = routes.firstNotNullOfOrNull { route ->
            if (route.method != request.method) null
            else route.pattern.matchEntire(request.path)?.let { route.handle(request, it) }
        } ?: StubResponse(404, """{"error":"no route for ${request.method} ${request.path}"}""")
        val bytes = response.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }
}
