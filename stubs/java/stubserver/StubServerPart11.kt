package stubserver

/* The stand-in server's endpoints for the jobs of part 11. */
object StubServerPart11 {
    fun register(server: StubServer) {
    }
}
