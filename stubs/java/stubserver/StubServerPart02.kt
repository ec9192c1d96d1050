package stubserver

/* The stand-in server's endpoints for the jobs of part 02. */
object StubServerPart02 {
    fun register(server: StubServer) {
    }
}
