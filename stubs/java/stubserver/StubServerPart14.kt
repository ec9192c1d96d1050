package stubserver

/* The stand-in server's endpoints for the jobs of part 14. */
object StubServerPart14 {
    fun register(server: StubServer) {
    }
}
