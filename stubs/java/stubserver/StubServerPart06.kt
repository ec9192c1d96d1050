package stubserver

/* The stand-in server's endpoints for the jobs of part 06. */
object StubServerPart06 {
    fun register(server: StubServer) {
    }
}
