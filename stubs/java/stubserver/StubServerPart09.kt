package stubserver

/* The stand-in server's endpoints for the jobs of part 09. */
object StubServerPart09 {
    fun register(server: StubServer) {
    }
}
