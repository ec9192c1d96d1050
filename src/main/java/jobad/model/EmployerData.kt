/*
 * Holds an employer's profile flag and optional logo URL and name.
 */
package jobad.model

data class EmployerData(
    val hasProfile: Boolean,
    val employerLogoUrl: String?,
    val companyName: String?
)
