/*
 * Holds a job ad's employer data: verification and profile flags, names, texts, image URLs, uuid
 * and optional company info.
 */
package jobad.model2

import belnevex.company.CompanyInfo

data class JobAdEmployerDetails(
    val isEmployerVerified: Boolean,
    val description: String?,
    val companyName: String?,
    val postingCompanyName: String?,
    val bannerUrl: String?,
    val logoUrl: String?,
    val hasProfile: Boolean,
    val uuid: String?,
    val companyInfo: CompanyInfo? = null,
    val gdprClause: String?,
)
