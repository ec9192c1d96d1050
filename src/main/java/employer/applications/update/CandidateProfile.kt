/*
 * Pairs a candidate id with an optional completeness score; hasCompleteness tells whether it is
 * set.
 */
package employer.applications.update

data class CandidateProfile(
    val candidateId: String,
    val completeness: Int?,
) {
    val hasCompleteness: Boolean
        get() = completeness != null
}
