package stubserver

/*
 * Stands in for the user's paid products (the purchased packages screen):
 * users/me/paid-products, of the types asked for (types[]), from the packages held in memory. The
 * wire keys are chosen (the code names none): each package's name, type, the categories it covers
 * (descriptions), its slots and state, and a "rebuy" action with the packet to buy again (none when
 * the packet is no longer sold).
 */
object StubServerPaidProducts {

    class Package(
        val id: String,
        val type: String,
        val name: String,
        val descriptions: List<String>,
        val adSlotsTotal: Int,
        val adSlotsLeft: Int,
        val daysLeft: Int,
        val packetId: String?,
    ) {
        val isExpired get() = daysLeft <= 0
        val isUsed get() = adSlotsLeft <= 0
        val isActive get() = !isExpired && !isUsed
    }

    /** The signed-in user's packages (all of type "ads_package"). */
    val packages = mutableListOf(
        Package("pp-1", "ads_package", "Cars 10 ads", listOf("Cars", "Vans"), 10, 7, 20, "packet-cars-10"),
        Package("pp-2", "ads_package", "Homes 5 ads", listOf("Flats", "Houses"), 5, 0, 3, "packet-homes-5"),
        Package("pp-3", "ads_package", "Jobs 3 ads", listOf("Jobs"), 3, 2, 0, "packet-jobs-3"),
        Package("pp-4", "ads_package", "Phones 20 ads", listOf("Phones", "Tablets"), 20, 15, 40, null),
    )

    private fun json(s: String) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/users/me/paid-products/?") { request, _ ->
            val type = request.query["types[]"] ?: "ads_package"
            val items = packages.filter { it.type == type }.joinToString(",") { p ->
                """{"id":${json(p.id)},"name":${json(p.name)},"package_type":"premium","package_type_label":"Package",""" +
                    """"descriptions":[${p.descriptions.joinToString(",") { json(it) }}],"days_left":${p.daysLeft},""" +
                    """"expire_at_label":"${p.daysLeft} days left","ad_slots_total":${p.adSlotsTotal},"ad_slots_left":${p.adSlotsLeft},""" +
                    """"is_active":${p.isActive},"is_expired":${p.isExpired},"is_used":${p.isUsed},""" +
                    (p.packetId?.let { """"actions":[{"type":"rebuy","packet_id":${json(it)}}]}""" } ?: """"actions":[]}""")
            }
            StubResponse(200, """{"data":[$items]}""")
        }
    }
}
