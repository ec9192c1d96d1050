/*
 * Decodes raw deep-link JSON with the library's serializer and passes it to DeepLinkMapper. The
 * tests check how the target, the login flag and the data payload carry over, and that an answer
 * without a target is rejected.
 */
package deeplink4

import com.norravia.common.deeplink.response.DeepLinkResponse
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules by which the deep-link service's answer becomes a resolved link. */
class DeepLinkMapperTest {

    private fun map(json: String) =
        DeepLinkMapper.toDeepLinkingResponse(Json.decodeFromString(DeepLinkResponse.serializer(), json))

    @Test
    fun objectDataIsPassedOnAsJsonAndStringDataAsItIs() {
        val resolved = map("""{"target":"ad:index","data":{"adId":"7"},"requires_login":true}""")
        assertEquals("ad:index", resolved.target)
        assertEquals("""{"adId":"7"}""", resolved.extra)
        assertTrue(resolved.requiresLogin)
        // Data sent as a JSON-encoded string comes out as the same text that object data gives, so
        // extra holds one form either way.
        assertEquals("""{"adId":"7"}""", map("""{"target":"ad:index","data":"{\"adId\":\"7\"}"}""").extra)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anAnswerWithoutTargetIsNotALink() {
        map("""{"data":{}}""")
    }
}
