package stubserver

/* The stand-in server's endpoints for the candidate profile. */
object StubServerPart10 {
    fun register(server: StubServer) {
    }
}
