/*
 * Opens AdPreviewActivity the way the app does: AdNavigation.openAdPreview is called from a
 * fragment, and the intent it started is rebuilt as the preview. Each test then reads the screen's
 * texts or views. One checks that Submit closes with RESULT_OK and Back with RESULT_CANCELED.
 * Another checks that a job ad's type and contract are kept out of the tags. A third checks that a
 * long description is cut until "Read more" is tapped.
 */
package pl.velvolin.activities.postad

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.StartApp
import com.fixeads.olxportugal.R
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.parameters.AdParam
import navigation2.AdNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad preview: opened by AdNavigation.openAdPreview from the posting form's fragment, for a result. */
@RunWith(RobolectricTestRunner::class)
class AdPreviewActivityTest {

    /**
     * A plain host activity with a headless fragment, because openAdPreview starts the preview for
     * a result from a fragment. Idling the main looper runs the posted work that fills the screen
     * before any check.
     */
    private fun openPreview(ad: Ad = Ad(id = "0", title = "Red bike", description = "Light and fast")): AdPreviewActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val form = Fragment()
        host.supportFragmentManager.beginTransaction().add(form, "form").commitNow()
        AdNavigation.openAdPreview(form, ad, null, null)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val preview = Robolectric.buildActivity(AdPreviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return preview
    }

    @Test
    fun showsTheAdAndPostingItClosesWithOk() {
        val preview = openPreview()
        val texts = StartApp.texts(preview.window.decorView)
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("Ad preview", "Red bike", "Light and fast")))
        preview.findViewById<Button>(R.id.submit).performClick()
        assertTrue(preview.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
    }

    @Test
    fun backGoesBackToTheFormWithoutPosting() {
        val preview = openPreview()
        preview.findViewById<Button>(R.id.back).performClick()
        assertTrue(preview.isFinishing)
        // Back closes with RESULT_CANCELED, so the form gets no OK and does not post.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).resultCode)
    }

    /** A job ad's type and contract show in its job details, not again among the parameter tags. */
    @Test
    fun jobAdShowsTypeAndContractApartFromTheTags() {
        // "type" and "contract" are job details, while "state" is an ordinary parameter, so it
        // should still show as a tag.
        val params = listOf(
            AdParam("type", "Type", "select", hashMapOf("key" to "full", "label" to "Full-time")),
            AdParam("contract", "Contract", "agreement", hashMapOf("key" to "b2b", "label" to "B2B contract")),
            AdParam("state", "Condition", "select", hashMapOf("key" to "new", "label" to "New")),
        )
        val preview = openPreview(Ad(id = "0", title = "Cook", category = Ad.Category("5", "job"), params = params))
        val texts = StartApp.texts(preview.window.decorView)
        // An ordinary tag reads "label: value" ("Condition: New"), but type and contract show only
        // their values ("Full-time", "B2B contract").
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("Full-time", "B2B contract", "Condition: New")))
        assertTrue("texts on screen: $texts", texts.none { it.startsWith("Type:") || it.startsWith("Contract:") })
    }

    /** A description of seven lines or more is cut to five under "Read more"; the tap shows it whole. */
    @Test
    fun longDescriptionOpensOnReadMore() {
        // Eight lines joined by "<br>" exceed the seven-line threshold, so the description opens
        // at five lines.
        val preview = openPreview(Ad(id = "0", title = "Sofa", description = (1..8).joinToString("<br>") { "line $it" }))
        val description = preview.findViewById<TextView>(R.id.adDescription)
        val readMore = preview.findViewById<View>(R.id.text_expander)
        assertEquals(5, description.maxLines)
        readMore.performClick()
        // The tap lifts the limit to Int.MAX_VALUE and hides the expander, so it can't be tapped
        // twice.
        assertEquals(Int.MAX_VALUE, description.maxLines)
        assertFalse(readMore.isVisible)
    }
}
