package stubserver

/*
 * Stands for the backend's startup configuration (UserApi.getStartupConfiguration, GET
 * application/startup-configuration): resource versions, features, targeting, announced app update.
 */
object StubServerStartupConfiguration {

    /** The "data" object answered; the default names the search parameters' version (StubServerSearchParameterDefinitions) and no features or update. */
    const val DEFAULT = """{"versions":{"search_parameters":"${StubServerSearchParameterDefinitions.VERSION}"},"features":[],"authorization_types":[],"user":{"targeting":{}}}"""

    @Volatile
    var configuration: String = DEFAULT

    fun register(server: StubServer) {
        server.route("GET", ".*/application/startup-configuration") { _, _ ->
            StubResponse(200, """{"data":$configuration}""")
        }
    }
}
