package stubserver

/* The stand-in server's endpoints for the monetization screens. */
object StubServerPart08 {
    fun register(server: StubServer) {
    }
}
