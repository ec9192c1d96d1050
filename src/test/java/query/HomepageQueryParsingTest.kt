/*
 * Checks how HomepageWrapperAdapter, wrapped by Apollo's obj(), reads homepage JSON into
 * HomepageQuery types, and how HomepageQuery writes its variables. Each test parses or serializes
 * on its own, with no custom scalar adapters.
 */
package query

import app.adapter.HomepageWrapperAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.obj
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HomepageQueryParsingTest {

    private fun parse(json: String) =
        HomepageWrapperAdapter.obj().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    @Test
    fun `the homepage keeps null entries, leaves missing lists null and skips unknown keys`() {
        val holder = parse(
            """{"homepage":{"featuredCategories":[{"ID":3},null],"extra":1,
               "featuredArticles":[{"URL":"u","imageURL":"i","title":"t","description":"d","imageThumbnail":{"s":"S"}}]}}"""
        )
        val homepage = holder.homepage!!
        assertEquals(listOf(HomepageQuery.CategoryId(3), null), homepage.featuredCategories)
        // The thumbnail object has only "s", so the second ArticleImage value is expected to be
        // null instead of the parse failing.
        assertEquals(HomepageQuery.ArticleImage("S", null), homepage.featuredArticles!!.single()!!.imageThumbnail)
        assertNull(homepage.peltaTix)
        assertNull(parse("""{}""").homepage)
    }

    @Test
    fun `an employer or article without a required field fails the parse`() {
        // runCatching maps each parse to its exception, or to null if it succeeded, and the whole
        // list is printed as the assertion message.
        val failures = listOf(
            """{"homepage":{"peltaTix":[{"UUID":"u","ID":1,"name":"n","locationCounter":1,"openPositionCounter":2,"logoURL":"l"}]}}""",
            """{"homepage":{"featuredArticles":[{"URL":"u","imageURL":"i","title":"t"}]}}""",
        ).map { json -> runCatching { parse(json) }.exceptionOrNull() }
        // Only NullPointerException counts; a successful parse or any other exception type fails
        // the test.
        assertTrue(failures.toString(), failures.all { it is NullPointerException })
    }

    @Test
    fun `variables carry the article amount and the employers switch`() {
        val writer = MapJsonWriter()
        writer.beginObject()
        // Variables are written as fields into an already open object, which is why the call sits
        // between beginObject and endObject.
        HomepageQuery(featuredArticlesAmount = 4, includePeltaTix = false).serializeVariables(writer, CustomScalarAdapters.Empty)
        writer.endObject()
        assertEquals(mapOf("featuredArticlesAmount" to 4, "includePeltaTix" to false), writer.root())
    }
}
