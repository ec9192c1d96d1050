/*
 * Checks the courier filter row with delivery switched on through the
 * configuration_delivery_enabled preference. In the first test, the search has category 7 and an
 * empty courier value; the test waits for the row, checks that the stub server was asked for
 * courier categories, toggles the row and expects courier "1" in the result. In the second test, a
 * courier value of "1" with no category must survive Apply unchanged. The preference is removed
 * after each test.
 */
package com.norravia.listing.filters.providers

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.StringApiParameterField
import com.norravia.listing.filters.AdsFilteringActivity
import com.norravia.listing.filters.AdsFilteringContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.di.hilt.SharedPreferencesProvider2
import stubserver.StubServer

/** With delivery on, the filter screen's courier row, for a category the server names, sets the courier filter. */
@RunWith(RobolectricTestRunner::class)
class DeliveryFilterProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The key is written here before the screen opens and removed in deliveryOff.
     */
    private val prefs = SharedPreferencesProvider2.provideSharedPreferences(app)

    @After
    fun deliveryOff() = prefs.edit().remove("configuration_delivery_enabled").apply()

    @Test
    fun theCourierRowOfACourierCategorySetsTheCourierFilter() {
        StubServer.start()
        // apply() updates the in-memory preferences at once, so the screen built next sees
        // delivery switched on.
        prefs.edit().putBoolean("configuration_delivery_enabled", true).apply()
        // Category 7 comes with an empty courier value, so the filter starts unset.
        val search = hashMapOf<String, ApiParameterField>(
            "category_id" to StringApiParameterField("category_id", label = "Category", value = "7"),
            "courier" to StringApiParameterField("courier", label = "Delivery", value = ""),
        )
        Robolectric.buildActivity(AdsFilteringActivity::class.java, AdsFilteringContract.createIntent(app, search)).setup().use { controller ->
            val activity = controller.get()
            // Waits for the courier row's text, which shows that the row was built.
            StartApp.waitUntil { "Only ads with delivery" in StartApp.texts(activity.window.decorView) }
            // Checks that the stub server received a request for the courier categories.
            assertTrue(StubServer.received.any { it.path.endsWith("/delivery/courier-categories/") })
            // The row's switch is the first clickable node that carries a toggleable state.
            click(activity) { it.config.contains(SemanticsProperties.ToggleableState) }
            click(activity) { node -> (listOf(node) + node.children).any { "Apply filters" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
            StartApp.waitUntil { activity.isFinishing }
            val params = AdsFilteringContract.parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)!!
            // Switching the row on sets the courier filter to "1".
            assertEquals("1", (params["courier"] as ApiParameterField).value)
        }
    }

    @Test
    fun aCourierFilterWithoutACategoryIsKept() {
        StubServer.start()
        prefs.edit().putBoolean("configuration_delivery_enabled", true).apply()
        // Only a courier filter is given, with no category.
        val search = hashMapOf<String, ApiParameterField>("courier" to StringApiParameterField("courier", label = "Delivery", value = "1"))
        Robolectric.buildActivity(AdsFilteringActivity::class.java, AdsFilteringContract.createIntent(app, search)).setup().use { controller ->
            val activity = controller.get()
            StartApp.waitUntil { "Only ads with delivery" in StartApp.texts(activity.window.decorView) }
            click(activity) { node -> (listOf(node) + node.children).any { "Apply filters" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
            StartApp.waitUntil { activity.isFinishing }
            val params = AdsFilteringContract.parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)!!
            // The nullable cast turns a missing courier key into a failed equality check rather
            // than a cast exception.
            assertEquals("1", (params["courier"] as ApiParameterField?)?.value)
        }
    }

    /**
     * Waits until a clickable node matches and then invokes its click action directly.
     */
    private fun click(activity: Activity, match: (SemanticsNode) -> Boolean) {
        var node: SemanticsNode? = null
        StartApp.waitUntil { node = StartApp.nodes(activity.window.decorView).firstOrNull { it.config.contains(SemanticsActions.OnClick) && match(it) }; node != null }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
