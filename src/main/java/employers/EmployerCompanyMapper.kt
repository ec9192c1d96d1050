/*
 * Turns nullable employer and company query results into JobAdAdditionalData. It builds two maps
 * keyed by id, one from employers to EmployerData and one from companies to their names.
 */
package employers

import jobad.model.EmployerData
import jobad.model.JobAdAdditionalData
import jobs.query.JobAdAdditionalDataQuery.CompanyName
import jobs.query.JobAdAdditionalDataQuery.Employer

class EmployerCompanyMapper {

    fun mapEmployersAndCompanies(
        employersList: List<Employer?>,
        companyNames: List<CompanyName?>
    ): JobAdAdditionalData {
        // Null entries are dropped first. When ids repeat, associateBy keeps the last entry.
        val employers = employersList.filterNotNull().associateBy(
            { it.id },
            {
                EmployerData(
                    it.hasProfile,
                    it.logoThumbnails?.M,
                    it.companyName
                )
            }
        )

        val companies = companyNames.filterNotNull().associateBy(
            { it.ID },
            { it.postingComponent.companyName.orEmpty() }
        )

        return JobAdAdditionalData(employers, companies)
    }
}
