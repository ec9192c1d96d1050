package stubserver

/* The stand-in server's endpoints for the design theme's feature flags: none. */
object StubServerPart02 {
    fun register(server: StubServer) {
    }
}
