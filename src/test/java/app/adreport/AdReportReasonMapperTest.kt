/*
 * Decodes a hand-built reasons answer into AdReportReasonsResponse, then checks the tree that
 * toReasonModel builds from it and the experiment variant it carries along.
 */
package app.adreport

import com.norravia.adreport.data.responses.AdReportReasonsResponse
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The flat reasons answer becomes a tree of root reasons; orphans are dropped. */
class AdReportReasonMapperTest {

    /**
     * Builds one reason's JSON: a null parent becomes the bare literal null, any other parent a
     * quoted key, and every reason's primary field is marked required.
     */
    private fun reason(key: String, parent: String?) =
        """{"key":"$key","parentKey":${parent?.let { "\"$it\"" }},"title":"$key","content":{},"fieldConfig":{},""" +
            """"config":{"primaryField":{"isRequired":true},"secondaryField":{}}}"""

    @Test
    fun childrenHangUnderTheirParentAndOrphansAreDropped() {
        // The child comes before its parent in the list, and "lost" names a parent that is not
        // there, so the expected tree shows that parents are matched whatever their order and that
        // the orphan is not kept.
        val body = """{"experiment":{"variant":"b"},"reasons":[${reason("fraud.fake", "fraud")},""" +
            """${reason("fraud", null)},${reason("lost", "missing")},${reason("spam", null)}]}"""
        val model = Json.decodeFromString<AdReportReasonsResponse>(body).toReasonModel()

        // Only the two reasons without a parent key remain at the root, in their input order.
        assertEquals(listOf("fraud", "spam"), model.reasons.map { it.key })
        assertEquals(listOf("fraud.fake"), model.reasons[0].children().map { it.key })
        assertEquals(true, model.reasons[0].config.primaryField.isRequired)
        assertEquals("b", model.experiment.variant)
    }
}
