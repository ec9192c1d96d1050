package candidateprofile

/** The jobs candidate profile's helper, with the member the account menu calls. */
interface CandidateProfileHelper {
    /** Whether the signed-in user posts job ads as an employer. */
    suspend fun isUserEmployer(): Boolean
}
