/*
 * Converts recommendations from the recommendations query into candidate profile recommendation
 * models. mapJobs passes each recommendation to mapJob and drops any without an ad. Private
 * helpers convert the ad's timestamp, salary, location and parameters. The country code given at
 * construction decides whether a generic "type" parameter is read as the working hours or as the
 * contract type.
 */
package candidateprofile.mapping

import app.jobs.model.CandidateProfileLocation
import app.jobs.model.CandidateProfileRecommendation
import app.jobs.model.CandidateProfileSalary
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query as RecommendationsQuery
import com.syletia.jobs.common.candidateprofile.model.CandidateProfileSalaryPeriod

class CandidateJobMapper(private val countryCode: String) {

    fun mapJobs(jobs: List<RecommendationsQuery.Recommendation>): List<CandidateProfileRecommendation> {
        return jobs.mapNotNull { mapJob(it) }
    }

    private fun mapJob(j: RecommendationsQuery.Recommendation): CandidateProfileRecommendation? {
        return j.ad?.let { ad ->
            CandidateProfileRecommendation(
                source = j.source,
                adId = j.adId,
                addedAt = normalizeTimestamp(ad.addedAt),
                title = ad.title,
                salary = mapSalary(ad.salary),
                location = mapCompany(ad.location),
                workingHours = findEmploymentType(ad.parameters),
                contractType = findContractType(ad.parameters)
            )
        }
    }

    /**
     * For input shaped like "YYYY-MM-DDTHH:MM:SS.sss+HHMM", this keeps the first 19 characters and
     * rebuilds the offset with a colon, giving "YYYY-MM-DDTHH:MM:SS+HH:MM". Input shorter than 28
     * characters makes substring throw, and runCatching turns that into null.
     */
    private fun normalizeTimestamp(value: String): String? {
        return runCatching {
            val seconds = value.substring(0, 19)
            val timeZone = value.substring(23, 26) + ":" + value.substring(26, 28)
            "$seconds$timeZone"
        }.getOrNull()
    }

    private fun mapCompany(location: RecommendationsQuery.Location): CandidateProfileLocation {
        return CandidateProfileLocation(
            cityName = location.city?.name,
            districtName = location.district?.name
        )
    }

    private fun mapSalaryPeriod(salaryPeriod: RecommendationsQuery.Type?): CandidateProfileSalaryPeriod? {
        // A missing type, value or code gives null; otherwise the code is resolved through
        // fromValue.
        return salaryPeriod?.value?.code?.let(CandidateProfileSalaryPeriod.Companion::fromValue)
    }

    private fun mapSalary(salary: RecommendationsQuery.Salary?): CandidateProfileSalary? {
        return salary?.let {
            CandidateProfileSalary(
                from = it.from?.value,
                to = it.to?.value,
                period = mapSalaryPeriod(it.type),
                currency = it.currency
            )
        }
    }

    /**
     * Outside "bg", a "type" parameter counts as the working hours; in "bg", only the other listed
     * codes match. The result is the label of the first value of the matching parameter.
     */
    private fun findEmploymentType(parameters: List<RecommendationsQuery.Parameter>?): String? {
        return parameters?.findParameterByCode(
            key = EMPLOYMENT_TYPE_KEYS,
            valueCondition = {
                countryCode != "bg"
            }
        )?.values?.firstOrNull()?.label
    }

    /**
     * Only in "bg" does a "type" parameter count as the contract type, so one "type" parameter
     * never feeds both fields.
     */
    private fun findContractType(parameters: List<RecommendationsQuery.Parameter>?): String? {
        return parameters?.findParameterByCode(
            key = CONTRACT_TYPE_KEYS,
            valueCondition = {
                countryCode == "bg"
            }
        )?.values?.firstOrNull()?.label
    }

    // The generic "type" code is decided by valueCondition alone, every other code by the key list.
    private fun List<RecommendationsQuery.Parameter>.findParameterByCode(
        key: List<String>,
        valueCondition: String.() -> Boolean
    ): RecommendationsQuery.Parameter? {
        // find returns the first matching parameter in list order, so earlier parameters win when
        // several match.
        return find { parameter ->
            val parameterCode = parameter.code
            // Both callers pass conditions that ignore the receiver string and test only
            // countryCode.
            if ("type" == parameterCode) valueCondition.invoke(parameterCode) else key.contains(parameterCode)
        }
    }

    private companion object {

        /**
         * The key lists are only checked with contains, so their order does not affect which
         * parameter is chosen.
         */
        private val EMPLOYMENT_TYPE_KEYS: List<String> =
            listOf("type", "job_timing", "tipo_de_emprego", "employment")
        private val CONTRACT_TYPE_KEYS: List<String> =
            listOf("agreement", "tip_contract", "job_type", "tipo_de_contrato")
    }
}
