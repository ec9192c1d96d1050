package stubserver

/* The stand-in server's endpoints for the jobs of part 15. */
object StubServerPart15 {
    fun register(server: StubServer) {
    }
}
