package stubserver

/* The stand-in server's endpoints for the jobs of part 07. */
object StubServerPart07 {
    fun register(server: StubServer) {
    }
}
