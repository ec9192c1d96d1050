package stubserver

/*
 * Stands in for the promotion packets' zones and variants (the offerings chain's
 * zone change and variants screens): nnlpacket/zones/ (the zones a packet is priced in, with their
 * sub-zones) and nnlpacket/variants/ (the variants of the packets asked for, comma-joined
 * packet_id, in the zone asked for, priced by capacity and type). Seed data in memory; the wire keys
 * are the app's model names (Zones' data list, Variants' items and metadata).
 */
object StubServerZonesAndVariants {

    class Zone(val id: String, val label: String, val subZones: List<Zone> = emptyList())

    val zones = mutableListOf(
        Zone("z-north", "North", listOf(Zone("z-porto", "Porto"), Zone("z-braga", "Braga"))),
        Zone("z-south", "South", listOf(Zone("z-lisbon", "Lisbon"), Zone("z-faro", "Faro"))),
    )

    class Variant(val id: String, val packetId: String, val type: String, val capacity: Int, val days: Int, val cents: Int)

    /** Variants of every packet: each packet id gets these, its id prefixed. */
    val variantSeeds = mutableListOf(
        Variant("basic-1", "", "BUSINESS", 1, 30, 500),
        Variant("basic-5", "", "BUSINESS", 5, 30, 2000),
        Variant("basic-10", "", "BUSINESS", 10, 30, 3500),
        Variant("premium-5", "", "PREMIUM", 5, 30, 3000),
        Variant("premium-10", "", "PREMIUM", 10, 30, 5000),
    )

    /** An ad's title, for the metadata of variants asked for that ad (else the user's ad's, StubServerMyAds). */
    val adTitles = mutableMapOf(1001 to "Blue bike")

    private fun json(s: String) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    private fun allZones(): List<Zone> = zones + zones.flatMap { it.subZones }

    private fun zoneJson(z: Zone): String =
        """{"label":${json(z.label)},"id":${json(z.id)},"type":"region","zones":[${z.subZones.joinToString(",") { zoneJson(it) }}]}"""

    private fun euros(cents: Int) = "%d.%02d €".format(cents / 100, cents % 100)

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/nnlpacket/zones/?") { _, _ ->
            StubResponse(200, """{"data":[${zones.joinToString(",") { zoneJson(it) }}]}""")
        }
        server.route("GET", "(/.*)?/nnlpacket/variants/?") { request, _ ->
            val packetIds = (request.query["packet_id"] ?: "").split(",").filter { it.isNotBlank() }
            val zone = request.query["zone_id"]?.let { id -> allZones().firstOrNull { it.id == id } }
            val adTitle = request.query["ad_id"]?.toIntOrNull()?.let { id ->
                adTitles[id] ?: synchronized(StubServerMyAds.ads) { StubServerMyAds.ads.firstOrNull { it.id == id }?.title }
            }
            val items = packetIds.take(1).flatMap { packetId -> variantSeeds.map { v -> packetId to v } }.joinToString(",") { (packetId, v) ->
                """{"variantId":${json("$packetId-${v.id}")},"type":"${v.type}","capacity":${v.capacity},"duration":${v.days},""" +
                    """"packetId":${json(packetId)},"packetName":${json(StubServerPaidCategories.packetLabel(packetId))},"originalPrice":${json(euros(v.cents))},""" +
                    """"unitPriceTextFallback":${json(euros(v.cents / v.capacity))},"price":${v.cents},"unitPrice":${v.cents / v.capacity}""" +
                    (zone?.let { ""","zone":{"zoneId":${json(it.id)},"zoneLabel":${json(it.label)}}""" } ?: "") + "}"
            }
            val metadata = adTitle?.let { ""","metadata":{"title":${json(it)}}""" } ?: ""
            StubResponse(200, """{"items":[$items]$metadata}""")
        }
    }
}
