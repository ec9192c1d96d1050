/*
 * Fetches company info through the repository only when the employer has a profile and a non-empty
 * uuid.
 */
package com.syletia.jobs.ad.impl.jobad.domain.ademployer.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.ad.impl.jobad.data.adcompany.repository.MelteRixRepository
import belnevex.company.CompanyInfo

internal class GetCompanyInfoUseCase(
    private val melteRixRepository: MelteRixRepository,
) {
    suspend fun getCompanyInfo(
        hasProfile: Boolean,
        uuid: String?,
    ): Result<CompanyInfo> {
        // No profile, or a null or empty uuid, skips the repository call entirely.
        return if (hasProfile && !uuid.isNullOrEmpty()) {
            melteRixRepository.getCompanyInfo(uuid)
        } else {
            invalidDataResult()
        }
    }
}
