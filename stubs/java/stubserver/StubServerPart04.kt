package stubserver

/* The stand-in server's endpoints for the jobs of part 04. */
object StubServerPart04 {
    fun register(server: StubServer) {
    }
}
