/*
 * Sets fields on the app's shared parameter controller and runs the fetch search result use case
 * against the StubServer. It then reads both the ads returned and the newest recorded request
 * whose path ends in /offers/. The controller is shared, so @After resets it and no keyword,
 * category or sort reaches the next test.
 */
package pl.velvolin.app.newhomepage

import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.fetchSearchResultUseCase
import app.injection.parts.paramFieldsControllerHelper
import com.norravia.common.parameter.ValueApiParameterField
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The search results' request: the screen's search fields and the chosen sort reach the server, which answers with what they find. */
@RunWith(RobolectricTestRunner::class)
class FetchSearchResultUseCaseTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun reset() = component.paramFieldsControllerHelper().getController().reset()

    @Test
    fun theSearchWordsAndCategoryReachTheServer() = runBlocking {
        val fields = component.paramFieldsControllerHelper().getController()
        fields.keywordField().value = "table"
        fields.categoryField().value = "2"

        // getOrThrow turns a failed result into a thrown exception, which fails the test.
        val result = component.fetchSearchResultUseCase().execute(null).getOrThrow()

        assertEquals(listOf("Oak dining table"), result.adList.ads!!.map { it.title })
        // last picks the newest matching request, so earlier /offers/ calls do not interfere, and
        // throws if none was made.
        val request = StubServer.received.last { it.path.endsWith("/offers/") }
        assertEquals("table", request.query["query"])
        assertEquals("2", request.query["category_id"])
    }

    @Test
    fun aChosenSortWinsOverTheDefault() = runBlocking {
        // sort_by is set as a field with one selected value, and the request must carry that value
        // rather than a default.
        component.paramFieldsControllerHelper().getController()
            .setField(ValueApiParameterField("sort_by", selectedValues = listOf("created_at:desc")))

        component.fetchSearchResultUseCase().execute(null).getOrThrow()

        assertEquals("created_at:desc", StubServer.received.last { it.path.endsWith("/offers/") }.query["sort_by"])
    }
}
