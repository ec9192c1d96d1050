package stubserver

import java.util.concurrent.CopyOnWriteArraySet

/*
 * Stands in for the services backends: the services-provider backend (whether service
 * orders are open, the user's provider dashboard, a provider-app uid's sign-on status) and the
 * services features config (sfc: the features each category and each of the user's ads offers).
 */
object StubServerServicesBackends {
    /** The provider-app uids whose accounts can sign on with the app's user; a test may add one. */
    val signOnUids = CopyOnWriteArraySet<String>()

    /** Whether service orders are open to sign up for, and whether the user is a verified provider. */
    @Volatile var serviceOrdersOpen = true
    @Volatile var providerVerified = false

    /** The categories' feature config the sfc service gives; null answers 404 (the config is withdrawn). */
    const val DEFAULT_CATEGORIES_CONFIG =
        """{"categories":{"3203":[{"featureType":"AVAILABILITY_CALENDAR","type":"calendar","guestsEnabled":true}]}}"""
    @Volatile var categoriesConfig: String? = DEFAULT_CATEGORIES_CONFIG

    fun register(server: StubServer) {
        server.route("GET", "/sfc/api/v1/categories/config") { _, _ ->
            categoriesConfig?.let { StubResponse(200, it) } ?: StubResponse(404, """{"error":"no config"}""")
        }
        // One ad's features: adding specializations is promoted on the user's services ads that have no
        // "specializations" parameter (the edit form's field, StubServerPostingCategoryParameters).
        server.route("GET", "/sfc/api/v1/offers/([^/]+)/config") { _, match ->
            val id = match.groupValues[1]
            val ad = StubServerMyAds.ads.firstOrNull { it.id.toString() == id } ?: return@route StubResponse(404, """{"error":"no config"}""")
            val specializations = StubServerPostedOffers.postedAds.firstOrNull { it.id.toString() == id }?.fields?.get("specializations")
            val promo = ad.type == "services" && specializations.isNullOrEmpty()
            StubResponse(200, """{"features":[${if (promo) """{"featureType":"SPECIALIZATIONS_PROMO"}""" else ""}]}""")
        }
        server.route("GET", "/service-orders-status") { _, _ ->
            StubResponse(200, """{"data":{"enableServiceOrders":$serviceOrdersOpen}}""")
        }
        server.route("GET", "/olx-data-sync/provider-dashboard") { _, _ ->
            StubResponse(200, """{"isVerified":$providerVerified}""")
        }
        server.route("GET", "/olx-data-sync/signon-status/([^/?]+)") { _, match ->
            StubResponse(200, """{"canSignOn":${match.groupValues[1] in signOnUids}}""")
        }
    }
}
