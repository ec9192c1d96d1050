package stubserver

/*
 * The stand-in server's endpoints for the user profile: the signed-in user's
 * contact details (users/{id}/contact-details/), read and saved. They are the same contact data
 * that the personal settings page shows (StubServerAccountSettings.personal), held in memory; a
 * new city's label comes from the location chooser's places (StubServerLocationChooser).
 */
object StubServerContactDetails {

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/users/([^/]+)/contact-details/?") { _, _ ->
            synchronized(StubServerAccountSettings) { StubResponse(200, """{"data":${data()}}""") }
        }
        server.route("PUT", "(/.*)?/users/([^/]+)/contact-details/?") { request, _ ->
            synchronized(StubServerAccountSettings) {
                val fields = form(request.body)
                val person = fields["person"].orEmpty()
                if (person.isBlank()) {
                    StubResponse(200, """{"errors":{"person":"Contact person is required"}}""")
                } else {
                    val p = StubServerAccountSettings.personal
                    val cityId = fields["city_id"].orEmpty()
                    val districtId = fields["district_id"].orEmpty()
                    if (cityId != p["city_id"] || districtId != p["district_id"]) {
                        val places = StubServerLocationChooser.places
                        val city = places.firstOrNull { it.id == cityId }?.name
                        val district = places.firstOrNull { it.id == districtId }?.name
                        p["location_label"] = listOfNotNull(city, district).joinToString(", ")
                    }
                    p["person"] = person
                    p["phone"] = fields["phone"].orEmpty()
                    p["city_id"] = cityId
                    p["district_id"] = districtId
                    p["autocomplete_disabled"] = if (fields["autocomplete_contact_details"] == "true") "0" else "1"
                    p["hide_user_ads"] = if (fields["hide_user_ads"] == "true") "1" else "0"
                    StubResponse(200, """{"data":${data()}}""")
                }
            }
        }
    }

    private fun data(): String {
        val p = StubServerAccountSettings.personal
        fun str(key: String) = p[key].takeUnless { it.isNullOrEmpty() }?.let { "\"$it\"" } ?: "null"
        return """{"person":${str("person")},"phone":${str("phone")},"city_id":${str("city_id")},""" +
            """"district_id":${str("district_id")},"location_label":${str("location_label")},""" +
            """"autocomplete_contact_details":${p["autocomplete_disabled"] != "1"},"hide_user_ads":${p["hide_user_ads"] == "1"}}"""
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
    }
}
