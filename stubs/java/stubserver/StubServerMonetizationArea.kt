package stubserver

/* The stand-in server's endpoints for the monetization screens. */
object StubServerMonetizationArea {
    fun register(server: StubServer) {
    }
}
