package app.jobposting.midara

/* What the job posting form asks before posting a job ad (written from JobPostingMidaRaGate). */
interface MidaRaJobPostingGateway {
    /** The authorisation is asked for at all. */
    val isMidaRaEnabled: Boolean

    /** The user confirmed who they are recently enough. */
    suspend fun isUserAuthenticated(): Boolean

    fun trackPosting(categoryId: String, postingId: String)
}
