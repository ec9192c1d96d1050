/*
 * Loads an employer's company details from the repository and reshapes them into a CompanyInfo of
 * benefit names, mapped recruitment steps and the tagline. Repository failures stay inside the
 * returned Result.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import app.employerprofile.mapper.EmployerProfileMapper
import com.syletia.jobs.employerprofile.publicprofile.data.repository.EmployerProfileRepository
import belnevex.company.CompanyInfo

class GetCompanyInfoUseCase(
    private val employerProfileRepository: EmployerProfileRepository,
    private val employerProfileMapper: EmployerProfileMapper
) {
    /**
     * Only a successful Result is transformed, and a failure passes through unchanged to the
     * caller.
     */
    suspend operator fun invoke(employerId: String) =
        employerProfileRepository.getCompanyInfo(employerId)
            .map {
                // A null recruitment list stays null. Benefits become null whenever the mapper
                // returns null for them.
                CompanyInfo(
                    benefits = employerProfileMapper.mapBenefits(it.benefits)?.map { benefit -> benefit.name },
                    recruitmentProcess = it.recruitment?.map(employerProfileMapper::mapRecruitmentProcess),
                    tagLine = it.tagline
                )
            }
}
