/*
 * Holds an employer note; by default it has null content and an empty updatedAt.
 */
package employer.applications.update

data class JobApplicationNote(
    val content: String? = null,
    val updatedAt: String = "",
)
