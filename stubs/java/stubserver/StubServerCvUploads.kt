package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * Stands in for the jobs service's file uploads: a file sent to v1/temp-files is kept
 * as a temporary file (its name from the multipart part), and UploadCv makes a kept temporary file the
 * candidate's CV (StubServerApplyForm.cv, which the profile then carries); an unknown file is refused.
 */
object StubServerCvUploads {
    /** The uploaded temporary files' names, by id. */
    val tempFiles: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    fun register(server: StubServer) {
        // no trailing slash: the posting uploads (v1/temp-files/) are StubServerPhotoUploads's
        server.route("POST", "(/.*)?/v1/temp-files") { request, _ ->
            val name = Regex("filename=\"([^\"]*)\"").find(request.body)?.groupValues?.get(1) ?: "file"
            val id = "tf${tempFiles.size + 1}"
            tempFiles[id] = name
            StubResponse(200, """{"data":{"id":"$id","filename":"$name"},"links":{"document":{"href":"${server.baseUrl}v1/temp-files/$id"}}}""")
        }
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            if ("mutation UploadCv(" !in request.body) return@route null
            val input = Json.parseToJsonElement(request.body).jsonObject["variables"]?.jsonObject?.get("input") as? JsonObject
            val id = input?.get("ID")?.jsonPrimitive?.contentOrNull
            val name = id?.let { tempFiles[it] } ?: return@route StubResponse(200, """{"errors":[{"message":"Unknown file"}]}""")
            val url = "${server.baseUrl}v1/temp-files/$id"
            val at = java.time.OffsetDateTime.now().withNano(0).toString()
            StubServerApplyForm.cv = """{"id":"$id","fileName":"$name","filePath":"$url","fileType":"","createdAt":"$at"}"""
            StubResponse(200, """{"data":{"candidateProfile":{"cv":{"ID":"$id","name":"$name","downloadURL":"$url","downloadToken":"t$id","createdAt":"$at"}}}}""")
        }
    }
}
