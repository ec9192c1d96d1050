package stubserver

/* The stand-in server's endpoints for the jobs of part 03. */
object StubServerPart03 {
    fun register(server: StubServer) {
    }
}
