package stubserver

/*
 * Stands for the static file host of the car-parts module (TaxonomyApi under UrlConfig's cloudfront URL):
 * GET taxonomy/olxpl/parts-category_cars_latest.json answers a small parts taxonomy, one root item ("brakes")
 * whose branch holds the discs and the pads: the node keys with their labels and children, and the root items' keys.
 */
object StubServerPartsTaxonomy {

    const val TAXONOMY = """{"rootItems":["brakes"],"taxonomy":{
        "brakes":{"label":"Brakes","children":["brake-discs","brake-pads"]},
        "brake-discs":{"label":"Brake discs"},
        "brake-pads":{"label":"Brake pads"}}}"""

    fun register(server: StubServer) {
        server.route("GET", "/taxonomy/olxpl/parts-category_cars_latest\\.json") { _, _ -> StubResponse(200, TAXONOMY) }
    }
}
