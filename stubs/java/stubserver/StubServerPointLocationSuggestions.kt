package stubserver

import kotlin.math.cos
import kotlin.math.hypot

/*
 * Property location: the location suggestions for a point of the map
 * (api/v1/locations/suggestions with no text and the point's lat and lon): the city, and its
 * district where one is nearer, closest to the point among the places of the location chooser
 * (StubServerLocationChooser.places), each placed at the coordinates below; none when the nearest
 * is further than [reachKm]. Requests with text pass on to StubServerLocationChooser.
 */
object StubServerPointLocationSuggestions {

    /** Where each place of StubServerLocationChooser.places lies: place id to latitude and longitude. */
    val coordinates = mutableMapOf(
        "11" to (38.7223 to -9.1393),
        "12" to (38.8029 to -9.3817),
        "21" to (41.1579 to -8.6291),
        "111" to (38.6979 to -9.2065),
        "112" to (38.7118 to -9.1300),
    )

    /** How far from a place a point still belongs to it. */
    var reachKm = 30.0

    private fun km(lat1: Double, lon1: Double, lat2: Double, lon2: Double) =
        hypot(lat1 - lat2, (lon1 - lon2) * cos(Math.toRadians((lat1 + lat2) / 2))) * 111.2

    private fun point(place: StubServerLocationChooser.Place?) = place?.let {
        val (lat, lon) = coordinates[it.id] ?: return@let null
        """{"id":"${it.id}","name":"${it.name}","lat":$lat,"lon":$lon}"""
    } ?: place?.let { """{"id":"${it.id}","name":"${it.name}"}""" } ?: "null"

    fun register(server: StubServer) {
        server.route("GET", "/api/v1/locations/suggestions") { request, _ ->
            val lat = request.query["lat"]?.toDoubleOrNull()
            val lon = request.query["lon"]?.toDoubleOrNull()
            if (!request.query["text"].isNullOrBlank() || lat == null || lon == null) return@route null
            val places = StubServerLocationChooser.places
            val nearest = places.filter { it.level != "region" && coordinates.containsKey(it.id) }
                .map { it to coordinates.getValue(it.id).let { (plat, plon) -> km(lat, lon, plat, plon) } }
                .minByOrNull { it.second }
                ?.takeIf { it.second <= reachKm }?.first
            val data = nearest?.let { place ->
                val city = if (place.level == "district") places.firstOrNull { it.id == place.parentId } else place
                val region = places.firstOrNull { it.id == city?.parentId }
                val district = place.takeIf { it.level == "district" }
                """{"city":${point(city)},"region":${point(region)},"district":${point(district)}}"""
            }
            StubResponse(200, listOfNotNull(data).joinToString(",", """{"data":[""", "]}"))
        }
    }
}
