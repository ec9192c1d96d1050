package stubserver

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/*
 * Stands for the posting service's photo uploads: the upload token
 * (PostingApi.getApolloToken, apollo/token/) and the temporary file service (TempFileApi,
 * v1/temp-files/), which keeps each photo it receives under a new file name and answers with its
 * links; an upload without the token is refused (401); while [unavailable] counts down, uploads get 503.
 */
object StubServerPhotoUploads {

    /** The file names given to the photos received, with their sizes in bytes (as text), oldest first. */
    val uploads = CopyOnWriteArrayList<Pair<String, Int>>()

    private val nextId = AtomicInteger(0)

    /** How many of the next uploads the service answers 503 (a test sets it). */
    val unavailable = AtomicInteger(0)

    private const val TOKEN = "photo-upload-token"

    fun register(server: StubServer) {
        server.route("POST", "/apollo/token/?") { _, _ ->
            StubResponse(200, """{"token":{"access_token":"$TOKEN","expires_in":3600}}""")
        }
        server.route("POST", "/v1/temp-files/?") { request, _ ->
            if (request.headers["Authorization"] != "Bearer $TOKEN") return@route StubResponse(401, "{}")
            if (unavailable.getAndUpdate { maxOf(it - 1, 0) } > 0) return@route StubResponse(503, "{}")
            val name = "photo-${nextId.incrementAndGet()}"
            uploads += name to request.body.length
            val base = "${server.baseUrl}v1/files/$name"
            fun link(path: String) = """{"href":"$base$path"}"""
            StubResponse(
                200,
                """{"data":{"filename":"$name"},"links":{"extend":${link("/extend")},"metaData":${link("/meta")},""" +
                    """"image":${link("/image")},"original":${link("")},"delete":${link("")}}}""",
            )
        }
    }
}
