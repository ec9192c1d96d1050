package com.norravia.delivery.orders

import android.os.Looper
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job 40: the account's sales item opens the orders overview with the user's sales from the server. */
@RunWith(RobolectricTestRunner::class)
class OrdersActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSalesOverviewShowsTheNewestSaleFirstWithItsBuyer() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("orders")
        val intent = IntentFactory.createSalesOrdersIntent(app)
        assertEquals(OrdersActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val controller = Robolectric.buildActivity(OrdersActivity::class.java, intent).setup()

        // The server's default sort is newest first; its time frame (last year) is the one filter applied.
        val expected = listOf("Selling", "Filter (1)", "Status: Newest first", "Road bike", "Rui Costa", "Confirm")
        var texts = emptyList<String>()
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = StartApp.texts(controller.get().window.decorView)
            if (texts.containsAll(expected)) break
            Thread.sleep(20)
        }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        // A sale, not a purchase: the user's purchase is not listed.
        assertFalse(texts.contains("Kettle"))
        controller.pause().stop().destroy()
    }
}
