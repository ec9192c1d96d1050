package app.navigation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The screens that the methods added to IntentFactory open, by action and extras. */
@RunWith(RobolectricTestRunner::class)
class IntentFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun mainScreenIntentsOpenTheirTab() {
        for ((intent, tab) in listOf(
            IntentFactory.createMainIntent(context) to "home",
            IntentFactory.createMyAccountIntent(context) to "bratevo",
            IntentFactory.createDefaultIntent(context) to "messages",
        )) {
            assertEquals("com.norravia.homepage.open", intent.action)
            assertEquals(context.packageName, intent.`package`)
            assertEquals(tab, intent.getStringExtra("tab"))
        }
    }

    @Test
    fun pendingRatingAndOrderIntentsCarryTheirIds() {
        val rating = IntentFactory.createPendingRatingDetailIntent(context, "r-1", "notification")
        assertEquals("com.norravia.velrafen.ui.rate.RateSellerActivity.open", rating.action)
        assertEquals("r-1", rating.getStringExtra("ratingUUID"))
        assertEquals("notification", rating.getStringExtra("entryPoint"))
        val order = IntentFactory.createDeliveryOrderDetailsIntent(context, "o-9")
        assertEquals("com.norravia.delivery.overview.details.open", order.action)
        assertTrue(IntentFactory.createPurchasesOrdersIntent(context).getStringExtra("transaction_type") == "purchases")
    }
}
