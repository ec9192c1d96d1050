package stubserver

/*
 * The stand-in server's endpoints for the settings screens: starting an e-mail
 * change, the contact data of the personal settings page and the account deletion request. Data is
 * held in memory and changed by what the app sends.
 */
object StubServerAccountSettings {
    /** The addresses that belong to accounts already (seed data): an e-mail change to one is refused. */
    val takenEmails = mutableSetOf("ana@example.com", "rui@example.com")

    /** The address of the last e-mail change started, waiting for its confirmation link. */
    @Volatile
    var pendingEmail: String? = null

    /** The personal settings page's values (seed data), as its form fields name them. */
    val personal = linkedMapOf(
        "city_id" to "1",
        "district_id" to "",
        "location_label" to "Lisboa",
        "person" to "Ana Silva",
        "phone" to "912345678",
        "autocomplete_disabled" to "0",
        "hide_user_ads" to "0",
    )

    @Volatile
    var deletionRequested = false

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/account/changeemail/start/?") { request, _ ->
            synchronized(this) {
                val email = form(request.body)["email"].orEmpty()
                if (email in takenEmails) {
                    StubResponse(200, """{"status":"error","errors":{"email":"This e-mail is already used by another account"}}""")
                } else {
                    pendingEmail = email
                    StubResponse(200, """{"status":"ok"}""")
                }
            }
        }
        server.route("GET", "(/.*)?/myaccount/settings_personal/?") { _, _ ->
            synchronized(this) {
                val p = personal
                StubResponse(
                    200,
                    """{"autocomplete_disabled":${p["autocomplete_disabled"]},"city_id":"${p["city_id"]}",""" +
                        """"district_id":${p["district_id"].takeUnless { it.isNullOrEmpty() }?.let { "\"$it\"" } ?: "null"},""" +
                        """"hide_user_ads":${p["hide_user_ads"]},"location_label":"${p["location_label"]}",""" +
                        """"person":"${p["person"]}","phone":"${p["phone"]}"}""",
                )
            }
        }
        server.route("POST", "(/.*)?/ajax/myaccount/settings_personal/?") { request, _ ->
            synchronized(this) {
                val fields = form(request.body)
                val person = fields["default[person]"].orEmpty()
                if (person.isBlank()) {
                    StubResponse(200, """{"status":"error","message":"Contact person is required","errors":{"person":"Contact person is required"}}""")
                } else {
                    personal["person"] = person
                    personal["phone"] = fields["default[phone]"].orEmpty()
                    personal["city_id"] = fields["default[city_id]"].orEmpty()
                    personal["district_id"] = fields["default[district_id]"].orEmpty()
                    personal["autocomplete_disabled"] = fields["default[autocomplete_disabled]"] ?: "0"
                    personal["hide_user_ads"] = fields["default[hide_user_ads]"] ?: "0"
                    StubResponse(200, """{"status":"ok"}""")
                }
            }
        }
        server.route("POST", "(/.*)?/myaccount/settings_delete/?") { _, _ ->
            deletionRequested = true
            StubResponse(200, """{"status":"ok"}""")
        }
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
    }
}
