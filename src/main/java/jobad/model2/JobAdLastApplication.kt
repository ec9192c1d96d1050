/*
 * Holds a last application's date, id and employer status fields, all optional strings.
 */
package jobad.model2

data class JobAdLastApplication(
    val date: String?,
    val id: String?,
    val employerStatus: String?,
    val employerStatusChangedAt: String?,
)
