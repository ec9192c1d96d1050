/*
 * Runs OrdersActivity under Robolectric against the stub server, signed in as the "orders" user,
 * and checks the sales overview through the text on screen. It covers the DAC7 tax banner and its
 * form link, the list's content and layout, a status filter and an alphabetical sort picked in
 * their own screens and sent to the server, and a card's details. awaitTexts polls the window's
 * texts until a predicate holds. click polls for a clickable node labelled directly or through a
 * direct child, then taps it. nodes and all flatten each Compose root's semantics tree in
 * pre-order.
 */
package com.norravia.delivery.orders

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import com.norravia.useraccounts.dac7.Dac7OpenFormActivity
import stubserver.StubServer
import stubserver.StubServerDac7TaxStatus

/** The account's sales item opens the orders overview with the user's sales from the server. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class OrdersActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    /**
     * Runs after every test, so the sign-in, the flag and the stored tax statuses set by one test
     * don't reach the next.
     */
    @After
    fun signOut() {
        component.credentialsManager().clearCredentials()
        // Drains work posted by the sign-out before the flag and statuses are reset.
        shadowOf(Looper.getMainLooper()).idle()
        StartApp.setFlag(DAC7_FLAG, false)
        StubServerDac7TaxStatus.taxStatuses.clear()
    }

    @Test
    fun aSellerWhoMustSendTaxDataSeesTheDac7BannerWhoseButtonOpensTheForm() {
        StubServer.start()
        StartApp.setFlag(DAC7_FLAG, true)
        // Stored under the "orders" user: a required obligation, its deadline and the form URL the
        // banner's button must pass on.
        StubServerDac7TaxStatus.taxStatuses["orders"] =
            StubServerDac7TaxStatus.TaxStatus("TAX_OBLIGATION_IS_REQUIRED", "2030-03-05T10:00:00Z", "https://www.example.test/dac7/form")
        component.credentialsManager().saveSignedIn("orders")
        val controller = Robolectric.buildActivity(OrdersActivity::class.java, IntentFactory.createSalesOrdersIntent(app)).setup()
        val activity = controller.get()

        // The banner can show before the orders (and the filter's count) have come in: wait for both.
        awaitTexts(activity) { it.containsAll(listOf("Send your tax data by 5 March", "Without it your payouts will be paused.", "Fill in the form", "Filter (1)")) }
        click(activity, "Fill in the form")
        // nextStartedActivity gives the intent the tap started, which must name the form activity
        // and carry the URL under DAC7_FORM_URL.
        val form = shadowOf(activity).nextStartedActivity
        assertEquals(Dac7OpenFormActivity::class.java.name, form.component?.className)
        assertEquals("https://www.example.test/dac7/form", form.getStringExtra("DAC7_FORM_URL"))
        controller.pause().stop().destroy()
    }

    @Test
    fun theSalesOverviewShowsTheNewestSaleFirstWithItsBuyer() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("orders")
        val intent = IntentFactory.createSalesOrdersIntent(app)
        // Checks that the intent resolves to OrdersActivity through the package manager, not only
        // that the class can be built.
        assertEquals(OrdersActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val controller = Robolectric.buildActivity(OrdersActivity::class.java, intent).setup()

        // The server's default sort is newest first; its time frame (last year) is the one filter applied.
        // The sale's 45000 minor units show as 450.00 zł.
        val expected = listOf("Selling", "Filter (1)", "Status: Newest first", "Road bike", "450.00 zł", "Rui Costa", "Confirm")
        var texts = emptyList<String>()
        // The last read is kept, so the assertion message shows what was on screen when polling
        // stopped.
        StartApp.waitUntil { texts = StartApp.texts(controller.get().window.decorView); texts.containsAll(expected) }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        // A sale, not a purchase: the user's purchase is not listed.
        assertFalse(texts.contains("Kettle"))
        // The buyer's name stands on its label's line.
        fun top(text: String) = nodes(controller.get().window.decorView).first { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.boundsInRoot
        // top takes the bounds of the first node holding the text. The label and the name share a
        // top edge, and the label ends at or before the name starts, so both sit on one line with
        // the label first.
        assertTrue("${top("Name: ")} / ${top("Rui Costa")}", top("Name: ").top == top("Rui Costa").top && top("Name: ").right <= top("Rui Costa").left)
        controller.pause().stop().destroy()
    }

    @Test
    fun aFilterPickedInTheFilterScreenIsSentAndNarrowsTheList() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("orders")
        val controller = Robolectric.buildActivity(OrdersActivity::class.java, IntentFactory.createSalesOrdersIntent(app)).setup()
        val activity = controller.get()
        // A card must be on screen before the filter button is used.
        awaitTexts(activity) { "Road bike" in it }

        // The button shows the count of applied filters: 1 for the default time frame, 2 once In
        // transit is added.
        click(activity, "Filter (1)")
        awaitTexts(activity) { "Filter by" in it }
        click(activity, "In transit")
        click(activity, "Show results")

        // Desk lamp must show and Road bike must be gone, so the narrowed list has replaced the
        // first one.
        val texts = awaitTexts(activity) { "Desk lamp" in it && "Road bike" !in it }
        assertTrue("texts on screen: $texts", "Filter (2)" in texts)
        // The list may page again after the filtered load; one of the loads carries the status.
        assertTrue(StubServer.received.any { it.path == "/order-overview/v1/sales" && it.query["statusGroup"] == "InTransit" })
        controller.pause().stop().destroy()
    }

    @Test
    fun aSortPickedInTheSortScreenIsSentAndReordersTheList() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("orders")
        val controller = Robolectric.buildActivity(OrdersActivity::class.java, IntentFactory.createSalesOrdersIntent(app)).setup()
        val activity = controller.get()
        awaitTexts(activity) { "Road bike" in it }

        click(activity, "Status: Newest first")
        awaitTexts(activity) { "Sort by" in it }
        click(activity, "A to Z")
        click(activity, "Show results")

        // The first card is now the alphabetically first sale, no longer the newest (Road bike).
        val texts = awaitTexts(activity) { "Status: A to Z" in it && "Camera bag" in it }
        assertFalse("texts on screen: $texts", "Road bike" in texts)
        // sortRule is compared ignoring case, so any capitalisation of alphabetical passes.
        assertTrue(StubServer.received.any { it.path == "/order-overview/v1/sales" && it.query["sortRule"].equals("alphabetical", ignoreCase = true) })
        controller.pause().stop().destroy()
    }

    @Test
    fun aSaleTappedOpensItsDetailsWithTheBuyerAndTheChatButton() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("orders")
        val controller = Robolectric.buildActivity(OrdersActivity::class.java, IntentFactory.createSalesOrdersIntent(app)).setup()
        val activity = controller.get()
        awaitTexts(activity) { "Road bike" in it }

        // The deepest clickable node holding the title is the order's card.
        nodes(activity.window.decorView).last { node ->
            node.config.contains(SemanticsActions.OnClick) && all(node).any { "Road bike" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }.config[SemanticsActions.OnClick].action!!.invoke()

        // The details screen is recognised by its pickup text.
        awaitTexts(activity) { "Pickup at the chosen point" in it }
        // The trader's section is the details list's third item, below the fold.
        nodes(activity.window.decorView).first { it.config.contains(SemanticsActions.ScrollToIndex) }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(2)
        // After the scroll, the test waits for the chat button named after the buyer, then checks
        // the buyer's section.
        val texts = awaitTexts(activity) { "Chat with Rui Costa" in it }
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("Buyer", "Rui Costa", "+351910000099")))
        controller.pause().stop().destroy()
    }

    private companion object {
        /** The experiment flag that turns on the DAC7 status check (GetDac7StatusUseCaseImpl). */
        const val DAC7_FLAG = "EDU2R-6049"
    }

    /**
     * Returns the texts that met the predicate; on a timeout the AssertionError lists the last
     * texts read.
     */
    private fun awaitTexts(activity: Activity, until: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // a tap's screen first: the list's card holds some of the details' texts
        if (StartApp.waitUntil { texts = StartApp.texts(activity.window.decorView); until(texts) }) return texts
        throw AssertionError("texts on screen: $texts")
    }

    private fun click(activity: Activity, label: String) {
        var node: SemanticsNode? = null
        StartApp.waitUntil {
            // A node matches when it is clickable and it or a direct child, not a deeper one,
            // holds the label among its texts; the first in pre-order, the outermost, wins.
            node = nodes(activity.window.decorView).firstOrNull { node ->
                node.config.contains(SemanticsActions.OnClick) &&
                    (listOf(node) + node.children).any { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            }
            node != null
        }
        // checkNotNull fails with the label if polling ended without a match; after the tap the
        // looper is drained so the click's effects land before the caller goes on.
        checkNotNull(node) { "no button $label" }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each root is measured and laid out before its tree is read, and the roots' nodes are joined
     * in root order.
     */
    private fun nodes(view: View): List<SemanticsNode> = StartApp.roots(view).flatMap { root ->
        root.measureAndLayoutForTest()
        all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
