package stubserver

/*
 * Stands in for the offering service's offered packages (the offerings screen that a
 * packet of the paid categories opens): GET offering/offered-products/packages?packetId=a[,b]. Each
 * requested packet of StubServerPaidCategories's packets is a product group of one section, offering a
 * product per capacity (seed capacities below; the first is the group's default, the first group is
 * preselected). Packet ids that no category holds (a mega packet) are passed over; none known: 404.
 * Each product has its packet's label, a price (unitPrices times its capacity), a 30-day duration and
 * one basic benefit. Data held in memory; the wire keys are the model's field names.
 */
object StubServerOfferedPackages {

    /** The capacities (ads) each packet is sold in; the first is the default. */
    val capacities = mutableMapOf(
        "packet-cars-10" to mutableListOf(10, 5),
        "packet-cars-30" to mutableListOf(30, 10),
        "packet-homes-5" to mutableListOf(5),
        "packet-phones-20" to mutableListOf(20, 10),
    )

    /** Each packet's price of one ad, in euros (a product costs that times its capacity). */
    val unitPrices = mutableMapOf("packet-cars-10" to 4, "packet-cars-30" to 3, "packet-homes-5" to 6, "packet-phones-20" to 2)

    private fun json(s: String) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/offering/offered-products/packages/?") { request, _ ->
            val all = StubServerPaidCategories.packets.values.flatten()
            val packets = request.query["packetId"].orEmpty().split(',')
                .mapNotNull { id -> all.firstOrNull { it.id == id } }
            if (packets.isEmpty()) return@route StubResponse(404, """{"error":"not found"}""")
            val products = packets.flatMap { p -> capacities[p.id].orEmpty().map { p to it } }
            val groups = packets.mapIndexed { i, p ->
                val ids = capacities[p.id].orEmpty().map { "${p.id}-$it" }
                """{"id":${json(p.id)},"highlighted":false,"preselected":${i == 0},"label":${json(p.label)},""" +
                    """"productIds":[${ids.joinToString(",") { json(it) }}],"defaultProductId":${ids.firstOrNull()?.let(::json) ?: "null"}}"""
            }
            StubResponse(
                200,
                """{"offeredProducts":{"sections":[{"id":"packages","label":"Packages","description":"Ads to post",""" +
                    """"preselected":true,"groups":[${groups.joinToString(",")}]}],"products":[""" +
                    products.joinToString(",") { (p, n) ->
                        val unit = unitPrices[p.id] ?: 1
                        """{"id":${json("${p.id}-$n")},"capacity":{"value":$n,"formatted":${json("$n ads")}},""" +
                            """"label":${json(p.label)},"duration":30,"ctaLabel":${json("Buy for €${unit * n}")},""" +
                            """"descriptions":[${p.categories.joinToString(",") { json(it.first) }}],""" +
                            """"price":{"value":${json("€${unit * n}")},"unitPrice":{"value":${json("€$unit")}}},""" +
                            """"benefits":[{"code":"posting","title":${json("$n ads in ${p.categories.joinToString { it.first }}")},"isBasic":true}],""" +
                            """"payInfo":{"fGrossRevenue":${json("${unit * n}")}}}"""
                    } + "]}}",
            )
        }
    }
}
