package stubserver

/*
 * Stands in for the monetization service's activation and extension of the user's ads:
 * POST users/me/offers/{id}/activate/ and extend/ on the ads of StubServerMyAds. An
 * activated ad becomes ACTIVE. Activation is free while the user has free activations left, then
 * comes from a bought package's ads, else payment is required (the single-ad and package packets of
 * the ad's category); an unpaid ad always needs payment, a moderated one can't be activated. An
 * active ad is extended from a package's ads, else payment is required. Data in memory; keys chosen
 * (ActivateStatus's wire form).
 */
object StubServerAdActivation {

    /** The names of the packets payment offers ("single-<ad id>", "package-<ad id>"), by kind. */
    val packetLabels = mutableMapOf("single" to "Single ad", "package" to "Package")

    /** The name of one of the packets payment offers, null for another id. */
    fun packetLabel(id: String): String? = packetLabels[id.substringBefore('-')]?.takeIf { id.substringAfter('-').toIntOrNull() != null }

    @Volatile var freeActivations = 1
    @Volatile var packageAds = 0

    fun reset() {
        freeActivations = 1
        packageAds = 0
    }

    private fun answer(code: String, ad: StubServerMyAds.MyAd, extra: String = "") =
        StubResponse(200, """{"code":"$code","title":"${ad.title}","category_id":"${if (ad.type == "services") 2 else 1}"$extra}""")

    private fun payment(ad: StubServerMyAds.MyAd) =
        answer("error_payment_required", ad, ""","packet_id":"single-${ad.id}","package_packet_id":"package-${ad.id}"""")

    private fun invalid(ad: StubServerMyAds.MyAd) =
        answer("error_validation", ad, ""","description":"This ad can't be changed now."""")

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/users/me/offers/([0-9]+)/(activate|extend)/?") { _, match ->
            val id = match.groupValues[2].toInt()
            synchronized(StubServerMyAds.ads) {
                val ad = StubServerMyAds.ads.firstOrNull { it.id == id } ?: return@route StubResponse(404, """{"error":"not found"}""")
                if (match.groupValues[3] == "extend") {
                    when {
                        ad.status != "ACTIVE" -> invalid(ad)
                        packageAds > 0 -> { packageAds--; answer("extended_from_package", ad, ""","duration":30""") }
                        else -> payment(ad)
                    }
                } else when {
                    ad.status == "MODERATED" -> invalid(ad)
                    ad.status != "UNPAID" && freeActivations > 0 -> { freeActivations--; ad.status = "ACTIVE"; answer("activated_from_free_limit", ad) }
                    packageAds > 0 -> { packageAds--; ad.status = "ACTIVE"; answer("activated_from_package", ad) }
                    else -> payment(ad)
                }
            }
        }
    }
}
