package stubserver

/*
 * The stand-in server's courier categories for the filter screen's delivery row
 * (DeliveryFilterHelper): the categories whose ads can go by courier and whether that delivery is
 * free. Path chosen: the code gives none.
 */
object StubServerCourierCategories {
    var courierCategories = listOf("7", "12")
    var freeDelivery = false

    fun register(server: StubServer) {
        server.route("GET", "(/api/v1)?/delivery/courier-categories/?") { _, _ ->
            val ids = courierCategories.joinToString(",") { "\"$it\"" }
            StubResponse(200, """{"data":{"categories":[$ids],"free_delivery":$freeDelivery}}""")
        }
    }
}
