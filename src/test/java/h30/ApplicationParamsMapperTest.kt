/*
 * Builds JobApplicationsParams and maps them with ApplicationParamsMapper into the ApplicationIds
 * query's input. It then serializes the query's variables into a map and compares that map with
 * the exact input the API expects, enum spellings included.
 */
package h30

import app.graphql.operations.ApplicationIdsQuery
import app.jobs.applications.JobApplicationSort
import app.jobs.applications.JobApplicationsParams
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationOrder
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRead
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationSortBy
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import org.junit.Assert.assertEquals
import org.junit.Test

/** The employer's applications filter as the ApplicationIds query sends it: the panel's names become the API's. */
class ApplicationParamsMapperTest {
    @Test
    fun `unassigned goes out as NEW, the sort as an object, unset filters not at all`() {
        // The nulls are filters left unset, and they are absent from the expected input rather
        // than sent as null. UNASSIGNED maps to NEW and FOR_CONTACT to SELECTED_FOR_CONTACT. The
        // sort order DESC goes out as desc, and ONLY_UNREAD as onlyUnread.
        val params = JobApplicationsParams(
            null, JobApplicationSort(JobApplicationOrder.DESC, JobApplicationSortBy.BY_LAST_ACTIVITY),
            listOf(JobApplicationStatus.UNASSIGNED, JobApplicationStatus.FOR_CONTACT), null, JobApplicationRead.ONLY_UNREAD, true, null,
        )
        // beginObject must come first, because serializeVariables writes its fields into an object
        // that is already open.
        val writer = MapJsonWriter().apply { beginObject() }
        ApplicationIdsQuery(ApplicationParamsMapper().toApplicationsQuery(params, "7001")).serializeVariables(writer, CustomScalarAdapters.Empty)
        writer.endObject()
        val input = mapOf(
            "jobAdId" to "7001", "read" to "onlyUnread", "sort" to mapOf("order" to "desc", "type" to "BY_LAST_ACTIVITY"),
            "statuses" to listOf("NEW", "SELECTED_FOR_CONTACT"), "withNotes" to true,
        )
        // Everything the mapper produced sits under the single input variable.
        assertEquals(mapOf("input" to input), writer.root())
    }
}
