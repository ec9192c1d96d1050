package stubserver

/*
 * Stand-in for the ad library's (Baxter) site configuration (baxter/<siteCode>/config.json) while a
 * test turns [listing] on: an ad container on the search results ("listing" page, "listing_top", a
 * tile before the first ad) served by Google's ad network, whose stand-in answers no fill.
 * Registered before StubServerTrackingAndExperiments, whose configuration has no containers.
 */
object StubServerBaxterListingConfig {
    @Volatile
    var listing = false

    fun register(server: StubServer) {
        server.route("GET", "/baxter/[^/]+/config\\.json") { _, _ ->
            if (!listing) null
            else StubResponse(200, """{"type":"baxter","containers":{"listing":[{"id":"listing_top","slotIds":["s1"]}]},
                "slots":{"provider":{"listing#listing_top#s1":"googleads"},
                "settings":{"intervals":{"listing#listing_top#s1":{"startAt":0}}}}}""")
        }
    }
}
