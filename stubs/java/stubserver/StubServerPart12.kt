package stubserver

/* The stand-in server's endpoints for the jobs of part 12. */
object StubServerPart12 {
    fun register(server: StubServer) {
    }
}
