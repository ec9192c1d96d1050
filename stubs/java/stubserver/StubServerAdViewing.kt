package stubserver

/* The stand-in server's endpoints for the ad viewing screens. */
object StubServerAdViewing {
    fun register(server: StubServer) {
    }
}
