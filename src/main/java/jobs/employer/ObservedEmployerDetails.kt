/*
 * Pairs a search id with an employer id; either may be null.
 */
package jobs.employer

data class ObservedEmployerDetails(
    val searchId: String?,
    val employerId: String?,
)
