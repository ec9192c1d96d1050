package stubserver

/* The stand-in server's endpoints for the jobs of part 10. */
object StubServerPart10 {
    fun register(server: StubServer) {
    }
}
