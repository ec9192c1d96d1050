/*
 * One recommended ad: required id, source and title, with every other detail nullable.
 */
package app.jobs.model

data class CandidateProfileRecommendation(
    val adId: String,
    val source: String,
    val addedAt: String?,
    val title: String,
    val salary: CandidateProfileSalary?,
    val location: CandidateProfileLocation?,
    val workingHours: String?,
    val contractType: String?
)
