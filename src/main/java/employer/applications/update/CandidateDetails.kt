/*
 * Holds a candidate's contact data. The display values below are worked out by TextFormatter on
 * each read; none of them is stored.
 */
package employer.applications.update

import formatting.TextFormatter

data class CandidateDetails(
    val id: String,
    val firstName: String,
    val lastName: String?,
    val email: String,
    val phoneNumber: String?,
    val photoUrl: String? = null,
) {
    val fullName: String
        get() = TextFormatter.fullName(firstName, lastName)

    val formattedCandidateId: String
        get() = TextFormatter.formatId(id)

    val formattedFirstName: String
        get() = TextFormatter.formatFirstName(firstName)
}
