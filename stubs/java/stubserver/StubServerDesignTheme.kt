package stubserver

/* The stand-in server's endpoints for the design theme's feature flags: none. */
object StubServerDesignTheme {
    fun register(server: StubServer) {
    }
}
