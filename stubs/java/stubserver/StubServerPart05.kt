package stubserver

/* The stand-in server's endpoints for the jobs of part 05. */
object StubServerPart05 {
    fun register(server: StubServer) {
    }
}
