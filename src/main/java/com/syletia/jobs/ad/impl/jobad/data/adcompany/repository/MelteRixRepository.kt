package com.syletia.jobs.ad.impl.jobad.data.adcompany.repository

import belnevex.company.CompanyInfo

/**
 * The employer's company section (written from its caller, GetCompanyInfoUseCase, which asks by the
 * employer's uuid and hands the result to JobAdEmployerDetails.companyInfo).
 */
interface MelteRixRepository {
    suspend fun getCompanyInfo(query: String): Result<CompanyInfo>
}
