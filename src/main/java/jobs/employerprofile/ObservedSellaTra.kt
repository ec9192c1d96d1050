/*
 * Turns an observed-employers response into a list of ObservedEmployerDetails. It keeps only
 * entries that have a search id and a search parameter named "user_id", and it reads the employer
 * id from that parameter. A null response or null data yields an empty list.
 */
package jobs.employerprofile

import com.syletia.jobs.employerprofile.publicprofile.data.model.ObservedEmployersResponse
import jobs.employer.ObservedEmployerDetails
import json.JsonUtils

@Suppress("NestedBlockDepth")
class ObservedSellaTra {
    fun toObservedEmployers(response: ObservedEmployersResponse?): List<ObservedEmployerDetails> {
        return response?.data?.filter {
            it.searchId != null &&
                it.searchParams?.any { searchParam -> searchParam.name == "user_id" } == true
        }?.map {
            toObservedEmployer(it)
        } ?: emptyList()
    }

    private fun toObservedEmployer(data: ObservedEmployersResponse.Data): ObservedEmployerDetails {
        return ObservedEmployerDetails(
            searchId = data.searchId,
            employerId = data.searchParams?.find { it.name == "user_id" }?.value?.get("user_id")
                ?.let(JsonUtils::asPrimitive)?.content,
        )
    }
}
