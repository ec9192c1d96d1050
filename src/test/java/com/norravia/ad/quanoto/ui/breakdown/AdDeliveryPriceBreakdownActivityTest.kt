package com.norravia.ad.quanoto.ui.breakdown

import android.os.Looper
import android.app.Activity
import app.StartApp
import com.norravia.ad.quanoto.domain.Fee
import com.norravia.common.data.openapi.Ad
import com.norravia.delivery.checkout.FormattedAdCosts
import com.norravia.delivery.checkout.FormattedDeliveryCost
import com.norravia.delivery.checkout.FormattedServiceCost
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 21: an ad's delivery price breakdown, opened through FormattedAdCostsContract as the ad page opens it. */
@RunWith(RobolectricTestRunner::class)
class AdDeliveryPriceBreakdownActivityTest {

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsEachPartOfThePriceAndTheTotal() {
        val app = RuntimeEnvironment.getApplication()
        val costs = FormattedAdCosts(
            itemPrice = "100,00 €",
            servicePrice = FormattedServiceCost(finalPrice = "5,50 €", originalPrice = "5,50 €"),
            deliveryPrice = FormattedDeliveryCost(finalPrice = "3,99 €", originalPrice = "4,99 €"),
            totalPrice = "109,49 €",
        )
        val intent = FormattedAdCostsContract.createIntent(app, costs)
        assertEquals(AdDeliveryPriceBreakdownActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val controller = Robolectric.buildActivity(AdDeliveryPriceBreakdownActivity::class.java, intent).setup()

        val expected = listOf("Item", "100,00 €", "Buyer protection", "5,50 €", "Delivery", "3,99 €", "Total", "109,49 €")
        var texts = emptyList<String>()
        StartApp.waitUntil { texts = StartApp.texts(controller.get().window.decorView); texts.containsAll(expected) }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        controller.pause().stop().destroy()
    }

    /** An ad tile's fee tap (context::showBTRBottomSheet) opens this screen through BtrBottomSheet.kt's startPriceBreakdown. */
    @Test
    fun aFeeTapShowsTheItemWithTheFeeAndTheFee() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.showBTRBottomSheet(Ad(id = "1001"), Fee(1001, "2,00 €", "52,00 €"))
        val controller = Robolectric.buildActivity(AdDeliveryPriceBreakdownActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val expected = listOf("Item", "52,00 €", "Buyer protection", "2,00 €")
        assertTrue(StartApp.waitUntil { StartApp.texts(controller.get().window.decorView).containsAll(expected) })
        controller.pause().stop().destroy()
    }
}
