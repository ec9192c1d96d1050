package stubserver

/* The stand-in server's endpoints for the jobs of part 16. */
object StubServerPart16 {
    fun register(server: StubServer) {
    }
}
