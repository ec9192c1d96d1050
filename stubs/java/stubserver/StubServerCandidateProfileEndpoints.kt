package stubserver

/* The stand-in server's endpoints for the candidate profile. */
object StubServerCandidateProfileEndpoints {
    fun register(server: StubServer) {
    }
}
