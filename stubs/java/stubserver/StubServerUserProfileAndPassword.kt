/*
 * Answers the profile, settings-options, name-update and password-change routes from an in-memory
 * name and password, and parses URL-encoded form bodies; a blank name or a wrong current password
 * is rejected with status 200.
 */
package stubserver

/*
 * The stand-in server's endpoints for accounts, login and settings: the
 * signed-in user's profile, which settings screens the account offers, and a password change
 * that checks the current password it holds.
 */
object StubServerUserProfileAndPassword {
    private var password = "password1"
    private var name = "Ana Silva"

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/users/me/?") { _, _ ->
            synchronized(this) {
                StubResponse(200, """{"data":{"id":"1","uuid":"user-1","name":"$name","email":"ana@example.com","show_photo":false}}""")
            }
        }
        server.route("GET", "(/.*)?/users/me/profile/settings/options") { _, _ ->
            StubResponse(
                200,
                """{"data":{"edit_profile":true,"change_password":true,"change_email":true,"notifications":true,"cv":false,"delete_account":true}}""",
            )
        }
        server.route("PUT", "(/.*)?/users/([^/]+)/profile/?") { request, _ ->
            synchronized(this) {
                val newName = form(request.body)["name"].orEmpty()
                if (newName.isBlank()) {
                    StubResponse(200, """{"data":{"errors":{"name":"Name is required"}}}""")
                } else {
                    name = newName
                    StubResponse(200, """{"data":{"name":"$name"}}""")
                }
            }
        }
        server.route("POST", "(/.*)?/account/changepassword/?") { request, _ ->
            synchronized(this) {
                val fields = form(request.body)
                if (fields["password"] != password) {
                    StubResponse(200, """{"status":"error","errors":{"password":"Wrong password"}}""")
                } else {
                    password = fields["proposedPassword"].orEmpty()
                    StubResponse(200, """{"status":"ok"}""")
                }
            }
        }
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
    }
}
