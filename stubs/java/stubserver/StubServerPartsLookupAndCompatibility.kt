package stubserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/*
 * Stands for the car-parts module's parts service (PartsSearchApi and AdApi, the module's service
 * URL): the part-number lookup GET api/v1/query?q= answers the parts of the catalogue held here whose number holds
 * what was typed (case and spaces aside), and 404 when none does (the parts dialog's "not found"); GET api/v1/ad?adID=
 * answers the vehicles an ad's part fits, as held in [compatibilities] (none for other ads).
 */
object StubServerPartsLookupAndCompatibility {

    class Part(val number: String, val type: String, val brand: String)

    val parts = CopyOnWriteArrayList(listOf(Part("1K0615301AA", "Front brake disc", "ATE"), Part("1K0698151", "Front brake pads", "TRW")))

    /** Ad id -> the vehicles its part fits (Compatibility JSON objects). */
    val compatibilities = ConcurrentHashMap<String, List<String>>()

    fun register(server: StubServer) {
        server.route("GET", "/api/v1/query") { request, _ ->
            val typed = request.query["q"].orEmpty().filterNot { it.isWhitespace() }
            val found = parts.filter { typed.isNotEmpty() && it.number.contains(typed, ignoreCase = true) }
            if (found.isEmpty()) return@route StubResponse(404, """{"data":{"parts":[]}}""")
            StubResponse(200, found.joinToString(",", """{"data":{"parts":[""", "]}}") {
                """{"partNumber":"${it.number}","partType":"${it.type}","partBrand":"${it.brand}"}"""
            })
        }
        server.route("GET", "/api/v1/ad") { request, _ ->
            val vehicles = compatibilities[request.query["adID"]].orEmpty().joinToString(",")
            StubResponse(200, """{"data":{"compatibilities":[$vehicles]}}""")
        }
    }
}
