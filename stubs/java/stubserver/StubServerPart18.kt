package stubserver

/* The stand-in server's endpoints for the jobs of part 18. */
object StubServerPart18 {
    fun register(server: StubServer) {
    }
}
