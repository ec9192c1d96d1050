/*
 * Holds a company's phone and email, either of which may be null.
 */
package app.employer

data class CompanyContactInfo(
    val phone: String?,
    val email: String?
)
