package stubserver

/* The stand-in server's endpoints for the ad posting screens. */
object StubServerPart06 {
    fun register(server: StubServer) {
    }
}
