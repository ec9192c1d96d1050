package pl.velvolin.activities.postad

import android.app.Activity
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.StartApp
import com.fixeads.olxportugal.R
import com.norravia.common.data.openapi.Ad
import navigation2.AdNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad preview (part 05): opened by AdNavigation.openAdPreview from the posting form's fragment, for a result. */
@RunWith(RobolectricTestRunner::class)
class AdPreviewActivityTest {

    private fun openPreview(): AdPreviewActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val form = Fragment()
        host.supportFragmentManager.beginTransaction().add(form, "form").commitNow()
        AdNavigation.openAdPreview(form, Ad(id = "0", title = "Red bike", description = "Light and fast"), null, null)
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
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).resultCode)
    }
}
