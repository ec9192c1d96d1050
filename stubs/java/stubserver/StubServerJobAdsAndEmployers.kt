package stubserver

/* The stand-in server's endpoints for the job ads, employers and job posting screens. */
object StubServerJobAdsAndEmployers {
    fun register(server: StubServer) {
    }
}
