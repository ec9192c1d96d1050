/*
 * A single test builds the seller's delivery intro from its own createIntent and takes the first
 * child of the content view as the root layout. It finds the one Button directly inside that
 * layout, clicks it and checks that the activity is finishing.
 */
package pl.velvolin.features.lanvomex.ui.deliveryintro

import android.widget.Button
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The seller's delivery intro shows its steps and closes on its button. */
@RunWith(RobolectricTestRunner::class)
class DeliveryIntroForSellerActivityTest {

    @Test
    fun buttonClosesTheIntro() {
        val intent = DeliveryIntroForSellerActivity.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(DeliveryIntroForSellerActivity::class.java, intent).setup().get()
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        // Only direct children of the root are searched; single fails if there is no Button there
        // or there are several.
        val button = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<Button>().single()
        button.performClick()
        assertTrue(activity.isFinishing)
    }
}
