package stubserver

/* The stand-in server's endpoints for the my-ads screens. */
object StubServerMyAdsArea {
    fun register(server: StubServer) {
    }
}
