package stubserver

/* The stand-in server's endpoints for the jobs of part 17. */
object StubServerPart17 {
    fun register(server: StubServer) {
    }
}
