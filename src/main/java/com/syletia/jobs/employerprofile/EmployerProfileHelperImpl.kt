/*
 * Adapts a company-info lookup and two feature flags to EmployerProfileSearchSource, passing the
 * query and the use case's Result through unchanged, failures included.
 */
package com.syletia.jobs.employerprofile

import belnevex.company.CompanyInfo
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetCompanyInfoUseCase
import core.util.FeatureFlagHelper

class EmployerProfileHelperImpl(
    private val getCompanyInfoUseCase: GetCompanyInfoUseCase,
    private val featureFlagHelper: FeatureFlagHelper
) : EmployerProfileSearchSource {
    override suspend fun searchEmployers(query: String): Result<CompanyInfo> {
        return getCompanyInfoUseCase(query)
    }

    override fun hasMoreResults(): Boolean {
        // Returns true if either flag is on; the second flag is checked only when the first is
        // off.
        return featureFlagHelper.isEnabled("JOBS-8018") || featureFlagHelper.isEnabled(
            "JOBS-6981"
        )
    }
}
