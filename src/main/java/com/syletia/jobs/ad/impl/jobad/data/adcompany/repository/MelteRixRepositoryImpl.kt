/*
 * Looks up company information by handing the query to the employer profile search source and
 * returning its result typed as a CompanyInfo result.
 */
package com.syletia.jobs.ad.impl.jobad.data.adcompany.repository

import belnevex.company.CompanyInfo
import com.syletia.jobs.employerprofile.EmployerProfileSearchSource

class MelteRixRepositoryImpl(
    private val employerProfileHelper: EmployerProfileSearchSource,
) : MelteRixRepository {
    override suspend fun getCompanyInfo(query: String): Result<CompanyInfo> {
        return employerProfileHelper.searchEmployers(query) as Result<CompanyInfo>
    }
}
