package stubserver

/* The stand-in server's endpoints for the my-ads screens. */
object StubServerPart07 {
    fun register(server: StubServer) {
    }
}
