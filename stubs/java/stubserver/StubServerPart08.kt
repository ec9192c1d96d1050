package stubserver

/* The stand-in server's endpoints for the jobs of part 08. */
object StubServerPart08 {
    fun register(server: StubServer) {
    }
}
