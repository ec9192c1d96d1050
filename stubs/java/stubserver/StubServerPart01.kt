package stubserver

/* The stand-in server's endpoints for the jobs of part 01. */
object StubServerPart01 {
    fun register(server: StubServer) {
    }
}
