package stubserver

/* The stand-in server's endpoints for the ad posting screens. */
object StubServerAdPosting {
    fun register(server: StubServer) {
    }
}
