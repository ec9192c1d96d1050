/*
 * Parses hand-written JSON responses through the generated Apollo adapters of four job-application
 * queries and serializes their variables. The checks confirm that each response's fields are
 * reached through the fragment accessors the documents spread: applicationCard,
 * applicationDetails, conversationAttachments and offerCard. Both helpers run the same adapters
 * the Apollo client would, with no network involved. parse reads a response's data object, and
 * variables writes the operation's variables into a plain map.
 */
package fragment

import app.graphql.operations.ApplicationCardsQuery
import app.graphql.operations.ApplicationDetailsQuery
import app.graphql.operations.ConversationAttachmentsQuery
import app.graphql.operations.OffersByIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The job applications' queries read the fragments that their documents spread next to __typename. */
class ApplicationFragmentsTest {

    /**
     * Wraps the JSON in an okio Buffer and reads it with the operation's response adapter, with no
     * custom scalar adapters registered.
     */
    private fun <D : Operation.Data> Operation<D>.parse(json: String): D =
        adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    /**
     * serializeVariables writes fields into an object that is already open, so the helper opens
     * and closes one around the call. root() then returns the written object as a Map, which the
     * tests compare with mapOf.
     */
    private fun Operation<*>.variables(): Any? = MapJsonWriter().run {
        beginObject()
        serializeVariables(this, CustomScalarAdapters.Empty)
        endObject()
        root()
    }

    /**
     * Holds the card's shared fields as JSON with no enclosing braces and with candidate left
     * unclosed. Each test closes candidate with its own brace and then adds or omits
     * hasAttachments. The rate SUPERB is not a value ApplicationRate knows, and the first test
     * relies on that.
     */
    private val card = """"id":"a-1","jobAdId":"ad-9","status":"REJECTED","postedAt":"2026-12-01","read":false,
        "isCancelled":false,"isReApplication":true,"unreadMessagesCount":2,"rate":"SUPERB","note":null,
        "candidate":{"id":"c-1","firstName":"Ana","lastName":null,"isRemoved":false"""

    @Test
    fun `a card is read from the fields spread next to its typename, an unknown rate as UNKNOWN__`() {
        val query = ApplicationCardsQuery(listOf("a-1"))
        assertEquals(mapOf("applicationIds" to listOf("a-1")), query.variables())
        assertTrue(query.document().startsWith("query ApplicationCards"))
        // Here the brace after the card closes candidate, and hasAttachments follows as a field of
        // the application itself.
        val read = query.parse("""{"multiAppByAppIds":[{"__typename":"MultiApplication",$card},"hasAttachments":true}]}""")
            .multiAppByAppIds.single()
        assertEquals("MultiApplication", read.__typename)
        assertEquals(ApplicationStatus.REJECTED, read.applicationCard.status)
        // The unrecognised rate SUPERB is read as UNKNOWN__ rather than failing the parse.
        assertEquals(ApplicationRate.UNKNOWN__, read.applicationCard.rate)
        assertEquals(2, read.applicationCard.unreadMessagesCount)
        assertNull(read.applicationCard.note)
        // A card without hasAttachments (which the document selects) fails the parse.
        assertTrue(runCatching { query.parse("""{"multiAppByAppIds":[{"__typename":"MultiApplication",$card}}]}""") }.isFailure)
    }

    @Test
    fun `details and a conversation read the attachment fragment the two documents share`() {
        // One attachment object is reused in both responses because both documents spread the same
        // attachment fragment. secureUrl.url differs from url, so the conversation check shows
        // which of the two is read.
        val cv = """{"__typename":"ChatAttachment","id":"f-1","name":"cv.pdf","url":"https://files/cv.pdf","secureUrl":{"token":"t","url":"https://files/s"}}"""
        val details = ApplicationDetailsQuery("a-1").parse(
            """{"multiAppByAppIds":[{"__typename":"MultiApplication","id":"a-1","jobAdId":"ad-9","status":"NEW",
            "postedAt":"2026-12-01","read":true,"isCancelled":false,"isReApplication":false,"unreadMessagesCount":0,"rate":"OK",
            "cv":$cv,"note":{"content":"call back","updatedAt":null},"candidate":{"id":"c-1","firstName":"Ana","lastName":null,
            "isRemoved":false,"email":"ana@mail","phoneNumber":null},"userAnswers":[{"questionLabel":"Licence?","values":["yes"]}]}]}""",
        ).multiAppByAppIds.single().applicationDetails
        // cv is nullable, and its fields sit behind applicationAttachment, the shared fragment.
        assertEquals("cv.pdf", details.cv?.applicationAttachment?.name)
        assertEquals("ana@mail", details.candidate.email)
        assertEquals(listOf("yes"), details.userAnswers.single().values)

        // The first message has no attachments, so flatMap yields only the one attachment of the
        // second message.
        val files = ConversationAttachmentsQuery("a-1").parse(
            """{"getChatConversation":{"__typename":"ChatConversation","messages":[{"attachments":[]},{"attachments":[$cv]}]}}""",
        ).getChatConversation.conversationAttachments.messages.flatMap { it.attachments }
        assertEquals(listOf("https://files/s"), files.map { it.applicationAttachment.secureUrl.url })
    }

    @Test
    fun `offers are asked by their ids and read with their tracking parameters`() {
        val query = OffersByIdsQuery(listOf("ad-9"))
        // The variable is named adIds, and it serializes as a list even when it holds a single id.
        assertEquals(mapOf("adIds" to listOf("ad-9")), query.variables())
        val offer = query.parse(
            """{"offersByIds":[{"__typename":"JobAd","id":"ad-9","title":"Cook","validTo":"2027-01-01","cityName":"Porto",
            "districtName":null,"status":"active","counters":{"unread":3},"trackingParameters":{"cat_l1_id":1,"cat_l1_name":null,
            "cat_l2_id":2,"cat_l2_name":"Gastronomy","category_id":2,"city_id":null,"city_name":"Porto"}}]}""",
        ).offersByIds.single().offerCard
        assertEquals(3, offer.counters?.unread)
        assertEquals("Gastronomy", offer.trackingParameters.cat_l2_name)
    }
}
