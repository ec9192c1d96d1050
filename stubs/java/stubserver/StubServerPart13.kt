package stubserver

/* The stand-in server's endpoints for the jobs of part 13. */
object StubServerPart13 {
    fun register(server: StubServer) {
    }
}
