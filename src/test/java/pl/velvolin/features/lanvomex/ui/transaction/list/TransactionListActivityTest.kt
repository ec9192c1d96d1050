/*
 * Robolectric tests of the seller's transactions list. setUp seeds one waiting transaction, s7,
 * sold by this class's phone, and sets that phone as the user. openListShowing builds the list
 * from the intent the app's IntentFactory creates and polls until a given title appears. One test
 * taps the first row with real touch events dispatched through the window's decor view and checks
 * that the details screen starts. The other replaces the seeded entry before the list loads and
 * checks the price shown for several pieces.
 */
package pl.velvolin.features.lanvomex.ui.transaction.list

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection.AppComponent
import app.injection.parts.userNameProvider
import app.navigation.IntentFactory
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsActivity
import stubserver.StubServer
import stubserver.StubServerSalesAndBadges

/** The seller's transactions screen lists the stand-in's transactions; a tap opens the details. */
@RunWith(RobolectricTestRunner::class)
class TransactionListActivityTest {

    /**
     * Written into s7's seller.id and set as the user's phone in setUp, so s7 counts as the user's
     * sale.
     */
    private val phone = "+380501112277"

    @Before
    fun setUp() {
        StubServer.start()
        StubServerSalesAndBadges.transactions.clear()
        StubServerSalesAndBadges.transactions.add(
            StubServerSalesAndBadges.Transaction(
                phone, "waiting",
                """{"id":"s7","ad":{"id":"a7","title":"Bike s7","photo":""},"buyer":{"id":"other"},"seller":{"id":"$phone"},"statusShort":"waiting"}"""
            )
        )
        // The looper is drained before the phone is written, so main-thread work posted while the
        // component was created has already run.
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        shadowOf(Looper.getMainLooper()).idle()
        app.userNameProvider().phone = phone
    }

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Every TextView's text under view, depth-first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The first RecyclerView found depth-first, or null.
     */
    private fun list(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /** Opens the seller's transactions as the app does, and waits (up to 5 s) until [title] is listed. */
    private fun openListShowing(title: String): TransactionListActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createSellerTransactionsIntent(context)
        // The class name is resolved explicitly through the package manager; !! fails if no
        // activity matches the intent.
        intent.setClassName(context, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(TransactionListActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5_000
        // Gives up after 5 s and returns the activity anyway, leaving the failure to the caller's
        // assertion. The texts are read again on each round as the list fills.
        while (title !in texts(activity.window.decorView) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun listShowsTheSellersTransactionsAndATapOpensTheDetails() {
        val activity = openListShowing("Bike s7")
        assertTrue(texts(activity.window.decorView).toString(), "Bike s7" in texts(activity.window.decorView))

        // A finger's tap at the row's centre, through the window, as the touch reaches whatever is on top there.
        val row = list(activity.window.decorView)!!.getChildAt(0)
        // getLocationInWindow fills the row's top-left corner in window coordinates, the same
        // coordinates the decor view's dispatchTouchEvent takes.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // The row's centre. For example, a row at (0, 200) that is 1080 × 160 px gives a tap at
        // (540, 280).
        val (x, y) = at[0] + row.width / 2f to at[1] + row.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN then UP at the same point, with down and event times of 0 and meta state 0,
            // make a click. Going through the decor view also checks that nothing on top of the
            // row takes the touch.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // If the tap started nothing for a result, nextStartedActivityForResult is null and
        // reading .intent throws.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(TransactionDetailsActivity::class.java.name, started.component?.className)
    }

    @Test
    fun aSaleOfSeveralPiecesShowsTheSellerThePriceOfAllOfThem() {
        // As the stand-in's checkout gives it: the price per piece, and the total with delivery.
        StubServerSalesAndBadges.transactions[0] = StubServerSalesAndBadges.Transaction(
            phone, "waiting",
            """{"id":"s8","ad":{"id":"a8","title":"Chair s8","photo":""},"buyer":{"id":"other"},"seller":{"id":"$phone"},""" +
                """"product":{"quantity":3},"cost":{"price":{"amount":12900},"delivery":{"amount":5000},"total":{"amount":43700}},"statusShort":"waiting"}"""
        )
        val activity = openListShowing("Chair s8")
        // The failure message lists every text on screen.
        assertTrue(texts(activity.window.decorView).toString(), "387 EUR" in texts(activity.window.decorView))
    }
}
