package stubserver

/*
 * Stands for the accounts service's merge of an anonymous device's data into the signed-in user
 * (UserApi.mergeAnonymousUser, run at login): it takes the device id and its signed token.
 */
object StubServerAnonymousMerge {
    fun register(server: StubServer) {
        server.route("POST", "/users/mergeanonymous/") { request, _ ->
            val fields = request.body.split('&').map { it.substringBefore('=') }
            if ("device_id" in fields && "device_token" in fields) StubResponse(200, "{}")
            else StubResponse(400, """{"error":"device_id and device_token are required"}""")
        }
    }
}
