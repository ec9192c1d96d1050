package stubserver

/*
 * Stands in for the paid categories of the promote and pay flow: paid-categories/
 * (the categories in which packages are sold), paid-categories/{id}/ (a category's packets, with the
 * categories and subcategories each covers) and users/me/paid-products/last-inactive-ads-package
 * (the user's last used-up or run-out package, from StubServerPaidProducts' packages, for the
 * buy-again banner). Data held in memory; the wire keys are chosen where the code names none.
 */
object StubServerPaidCategories {

    class Category(val id: Int, val name: String, val order: Int)

    class Packet(
        val id: String,
        val label: String,
        val categories: List<Pair<String, List<String>>>,
        val megaPacketId: String? = null,
        val regionalPricing: Boolean = false,
    )

    val categories = mutableListOf(
        Category(1, "Cars", 1),
        Category(2, "Real estate", 2),
        Category(3, "Electronics", 3),
    )

    /** Each paid category's packets, by category id. */
    val packets = mutableMapOf(
        1 to mutableListOf(
            Packet("packet-cars-10", "Cars 10 ads", listOf("Cars" to listOf("Sedans", "Vans"))),
            Packet("packet-cars-30", "Cars 30 ads", listOf("Cars" to listOf("Sedans", "Vans")), megaPacketId = "mega-cars"),
        ),
        2 to mutableListOf(
            Packet("packet-homes-5", "Homes 5 ads", listOf("Flats" to emptyList(), "Houses" to emptyList()), regionalPricing = true),
        ),
        3 to mutableListOf(
            Packet("packet-phones-20", "Phones 20 ads", listOf("Phones" to listOf("Smartphones"), "Tablets" to emptyList())),
        ),
    )

    /** A packet's name: a paid category's packet's label, else that of a packet an ad's payment offers, else its id. */
    fun packetLabel(id: String): String =
        packets.values.flatten().firstOrNull { it.id == id }?.label ?: StubServerAdActivation.packetLabel(id) ?: id

    private fun json(s: String) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/paid-categories/?") { _, _ ->
            StubResponse(200, """{"categories":[${categories.joinToString(",") { """{"id":${it.id},"name":${json(it.name)},"order":${it.order}}""" }}]}""")
        }
        server.route("GET", "(/.*)?/paid-categories/(\\d+)/?") { _, match ->
            val list = packets[match.groupValues[2].toInt()] ?: return@route StubResponse(404, """{"error":"not found"}""")
            var nextId = 100
            val items = list.joinToString(",") { packet ->
                val covered = packet.categories.joinToString(",") { (label, children) ->
                    """{"id":${nextId++},"label":${json(label)},"categories":[${children.joinToString(",") { """{"id":${nextId++},"label":${json(it)}}""" }}]}"""
                }
                """{"id":${json(packet.id)},"label":${json(packet.label)},"categories":[$covered],"type":"premium",""" +
                    """"mega_packet_id":${packet.megaPacketId?.let(::json) ?: "null"},"regional_pricing":${packet.regionalPricing}}"""
            }
            StubResponse(200, """{"data":{"packages":[$items]}}""")
        }
        server.route("GET", "(/.*)?/users/me/paid-products/last-inactive-ads-package/?") { _, _ ->
            val last = StubServerPaidProducts.packages.lastOrNull { !it.isActive }
            val item = last?.let { p ->
                """{"id":${json(p.id)},"name":${json(p.name)},"package_type":"premium","category_paths":${json(p.descriptions.joinToString(", "))},""" +
                    """"descriptions":[${p.descriptions.joinToString(",") { json(it) }}],"is_active":false,"is_expired":${p.isExpired},"is_used":${p.isUsed},""" +
                    (p.packetId?.let { """"actions":[{"type":"rebuy","packet_id":${json(it)}}]}""" } ?: """"actions":[]}""")
            }
            StubResponse(200, """{"data":[${item.orEmpty()}]}""")
        }
    }
}
