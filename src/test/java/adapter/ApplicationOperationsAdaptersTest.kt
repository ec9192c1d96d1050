/*
 * Exercises generated Apollo operation adapters directly, with no server involved. Variables are
 * serialized into nested maps, and data is parsed from JSON strings. The completeness query is
 * checked for its variables and its nullable profile. The mark-as-read mutation is checked for its
 * required field. The ids query is checked for which optional filters reach its variables.
 */
package adapter

import app.graphql.operations.ApplicationIdsQuery
import app.graphql.operations.GetCandidateProfileCompletenessQuery
import app.graphql.operations.MarkApplicationAsReadMutation
import app.input.MultiAppIdsInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRead
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ApplicationOperationsAdaptersTest {

    /**
     * Parses json as the operation's data object, meaning the content of a response's data field,
     * with no custom scalar adapters registered.
     */
    private fun <D : Operation.Data> Operation<D>.parse(json: String): D =
        adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    /**
     * serializeVariables writes only the fields, so the enclosing object is opened and closed
     * here. root() returns nested maps that compare by equality with mapOf.
     */
    private fun Operation<*>.variables(): Any? {
        val writer = MapJsonWriter()
        writer.beginObject()
        serializeVariables(writer, CustomScalarAdapters.Empty)
        writer.endObject()
        return writer.root()
    }

    @Test
    fun `the completeness query sends the application id and reads a missing profile as null`() {
        val query = GetCandidateProfileCompletenessQuery("app-1")
        assertEquals(mapOf("applicationId" to "app-1"), query.variables())
        assertEquals(
            GetCandidateProfileCompletenessQuery.GetProfileData("c-1", GetCandidateProfileCompletenessQuery.CandidateProfile(80)),
            query.parse("""{"getProfileData":{"candidateId":"c-1","candidateProfile":{"completeness":80}}}""").getProfileData,
        )
        // The nullable candidateProfile accepts an explicit JSON null and reads it as null.
        assertEquals(null, query.parse("""{"getProfileData":{"candidateId":"c-1","candidateProfile":null}}""").getProfileData.candidateProfile)
    }

    @Test
    fun `a mark-as-read answer without its read flag fails the parse`() {
        val mutation = MarkApplicationAsReadMutation("app-2")
        assertEquals(true, mutation.parse("""{"markMultiAppAsRead":{"read":true}}""").markMultiAppAsRead.read)
        // The absent non-null read field surfaces as a NullPointerException from the generated
        // adapter.
        assertTrue(runCatching { mutation.parse("""{"markMultiAppAsRead":{}}""") }.exceptionOrNull() is NullPointerException)
    }

    @Test
    fun `the application-ids filter sends the job ad and only the filters that are present`() {
        val absent = Optional.Absent
        // Absent fields are left out of the variables entirely, while Present ones are written.
        // The enum goes out as its raw name, so onlyRead is sent as "onlyRead".
        val input = MultiAppIdsInput(absent, "ad-7", Optional.Present("anna"), absent, Optional.Present(ApplicationRead.onlyRead), absent, absent, absent)
        assertEquals(
            mapOf("input" to mapOf("jobAdId" to "ad-7", "phrase" to "anna", "read" to "onlyRead")),
            ApplicationIdsQuery(input).variables(),
        )
    }
}
