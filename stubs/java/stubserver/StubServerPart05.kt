package stubserver

/* The stand-in server's endpoints for the ad viewing screens. */
object StubServerPart05 {
    fun register(server: StubServer) {
    }
}
