/*
 * Gives RedirectionMapper a hand-built DeepLinkRegistry that maps target names to factories, runs
 * the DeepLinkAction it returns on a bare Robolectric activity, and reads the action of the intent
 * that activity started. One factory records the DeepLinkingData it gets and returns an action
 * that starts a test intent; the other records its data and then throws. The tests check how the
 * JSON payload is spread into DeepLinkingData fields, and what opens when the target has no
 * handler, when the factory fails, and when there is no response.
 */
package pl.velvolin.data.deeplinking

import android.app.Activity
import com.norravia.common.deeplink.model.DeepLinkingData
import com.norravia.common.deeplink.response.DeepLinkingResponse
import com.norravia.common.util.BugTracker
import deeplink2.DeepLinkAction
import deeplink2.DeepLinkFactory
import deeplink2.DeepLinkRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules by which a resolved link becomes what the deep-link screen opens. */
@RunWith(RobolectricTestRunner::class)
class RedirectionMapperTest {

    /**
     * Set by whichever factory ran last; read after map returns to see the data the mapper built.
     */
    private var received: DeepLinkingData? = null

    private val registry = object : DeepLinkRegistry {
        // Keys are the response's target strings, and the mapper picks a factory by that exact
        // name.
        override val handlers = hashMapOf<String, DeepLinkFactory>(
            "ad:buyoptions" to object : DeepLinkFactory {
                override suspend fun create(url: String?, deepLinkingData: DeepLinkingData): DeepLinkAction {
                    received = deepLinkingData
                    return DeepLinkAction { it.startActivity(android.content.Intent("test.ad.open")) }
                }
            },
            "dac7:form" to object : DeepLinkFactory {
                // Records its input before throwing, so the test can check that the data reached
                // the factory even though it failed.
                override suspend fun create(url: String?, deepLinkingData: DeepLinkingData): DeepLinkAction? {
                    received = deepLinkingData
                    error("no form")
                }
            },
        )
    }

    /**
     * The registry goes in as a one-element set.
     */
    private val mapper = RedirectionMapper(setOf(registry), BugTracker())

    /**
     * Runs the action against a fresh activity and returns the action string of the first intent
     * it started, or null if it started none.
     */
    private fun opened(action: DeepLinkAction): String? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        action.execute(activity)
        return shadowOf(activity).nextStartedActivity?.action
    }

    @Test
    fun dataGoesToTheFactoryByName() = runBlocking {
        val action = mapper.map(
            "https://example.test/d/buy-options/123",
            DeepLinkingResponse("ad:buyoptions", """{"featuresBuyAdId":"123","title":"Bike","categoryId":"7"}"""),
        )
        assertEquals("test.ad.open", opened(action))
        // checkNotNull fails the test if the factory never ran.
        val data = checkNotNull(received)
        // featuresBuyAdId "123" ends up in adId, title in title and categoryId "7" in category;
        // keys missing from the JSON leave type and orderId null.
        assertEquals("123", data.adId)
        assertEquals("Bike", data.title)
        assertEquals("7", data.category)
        assertNull(data.type)
        assertNull(data.orderId)
    }

    @Test
    fun unknownTargetOrFailingFactoryOpensHomeAndUnresolvedLinkOpensTheWebPage() = runBlocking {
        // A target with no handler and no data gives an action that opens the home screen.
        assertEquals("com.norravia.homepage.open", opened(mapper.map("https://example.test/x", DeepLinkingResponse("nothing:here"))))
        val failing = mapper.map("https://example.test/dac7", DeepLinkingResponse("dac7:form", """{"dac7":"https://example.test/form"}"""))
        // The dac7 URL from the payload reached the failing factory as urlData before it threw.
        assertEquals("https://example.test/form", received?.urlData)
        assertEquals("com.norravia.homepage.open", opened(failing))
        // A null response means the link was not resolved, and the action opens the web view
        // screen.
        assertEquals("pl.velvolin.activities.web.WebViewActivity.open", opened(mapper.map("https://example.test/y", null)))
    }
}
