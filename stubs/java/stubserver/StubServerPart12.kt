package stubserver

/* The stand-in server's endpoints for the job ads, employers and job posting screens. */
object StubServerPart12 {
    fun register(server: StubServer) {
    }
}
