package stubserver

/*
 * Stands in for Google's Static Maps API (maps.googleapis.com/maps/api/staticmap), which draws the picture of a
 * location shared in a chat (the chat_gm_static_url strings point here): any centre gets one
 * plain 600x300 map, land with two roads and a pin in the middle, as an SVG (the app's image loader decodes SVG).
 */
object StubServerStaticMaps {
    private const val MAP = """<svg xmlns="http://www.w3.org/2000/svg" width="600" height="300" viewBox="0 0 600 300">""" +
        """<rect width="600" height="300" fill="#e8e4d8"/><path d="M0 120H600M260 0V300" stroke="#ffffff" stroke-width="14"/>""" +
        """<circle cx="300" cy="150" r="12" fill="#d93025"/></svg>"""

    fun register(server: StubServer) {
        server.route("GET", "/maps/api/staticmap") { _, _ -> StubResponse(200, MAP, "image/svg+xml") }
    }
}
