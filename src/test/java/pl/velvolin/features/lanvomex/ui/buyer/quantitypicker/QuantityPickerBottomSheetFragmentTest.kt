/*
 * Shows QuantityPickerBottomSheetFragment over a BadgeAchievedActivity host and reads its Compose
 * texts through ComposeNodes. The ad's price param holds 25, and the delivery info allows
 * quantities 1, 2 and 3. Once the picker's question appears, the test clicks 2 and Continue, then
 * reads the started intent from the application's shadow. The @After hook drains the main looper
 * so queued work ends inside the test.
 */
package pl.velvolin.features.lanvomex.ui.buyer.quantitypicker

import android.os.Looper
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.parameters.AdParam
import com.norravia.useraccounts.profile.ComposeNodes
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.domain.model.ShippingMethods
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsActivity

/** The ad page's delivery quantity picker: each allowed quantity with its price; Continue opens the purchase with the one picked. */
@RunWith(RobolectricTestRunner::class)
class QuantityPickerBottomSheetFragmentTest {

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePickedQuantityGoesToThePurchase() {
        // The price sits in the param's value map under "value".
        val ad = Ad(id = "1002", title = "Road bike", params = listOf(AdParam("price", "Price", "price", hashMapOf("value" to 25))))
        val info = AdDeliveryInfo(
            "1002", false, AdDeliveryInfo.Product(2500, 1000), AdDeliveryInfo.Buyer(false, false),
            AdDeliveryInfo.Delivery(listOf(1, 2, 3), true, ShippingMethods()),
        )
        val app = RuntimeEnvironment.getApplication()
        // use closes the controller when the block ends, even if an assertion fails.
        Robolectric.buildActivity(BadgeAchievedActivity::class.java, BadgeAchievedActivity.createIntent(app, emptyList())).setup().use { controller ->
            QuantityPickerBottomSheetFragment.newInstance(ad, info).show(controller.get().supportFragmentManager, null)
            ComposeNodes.await("picker shown") { "How many do you want?" in ComposeNodes.texts() }
            assertTrue(ComposeNodes.texts().toString(), ComposeNodes.texts().containsAll(listOf("1", "2", "3")))
            // At least one text must begin with "50 " followed by anything.
            assertTrue(ComposeNodes.texts().toString(), ComposeNodes.texts().any { it.startsWith("50 ") })
            ComposeNodes.click("2")
            ComposeNodes.click("Continue")
            // The start is read from the application's shadow rather than the host activity's.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(PurchaseDetailsActivity::class.java.name, started.component?.className)
            // With -1 as the default, a missing extra fails the check instead of reading as a
            // quantity.
            assertEquals(2, started.getIntExtra("PurchaseDetailsActivity.selected_quantity", -1))
        }
    }
}
