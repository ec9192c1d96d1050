/*
 * Drives the posting form end to end under Robolectric for a category that the stub server lists
 * as a parts category. With the flag on and "88" in partsCategories, the part-number container
 * appears. Its input opens the parts dialog, where a search for a code fills the results list, and
 * tapping the first row closes the dialog and puts the full part number into the container. The ad
 * is then completed and posted, and the stub server's last posted ad must carry the part-number
 * action and data. The flag, the category list and the signed-in user are process-wide state, so
 * clear() resets each of them after the test.
 */
package pl.velvolin.activities

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import com.norravia.motors_parts_module.impl.PartsDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerCarPartsConfig
import stubserver.StubServerPostedOffers

/** On the posting form, a parts category (the server's configuration) asks for the part number; the part looked up goes with the ad. */
@RunWith(RobolectricTestRunner::class)
class PostAdCarPartsTest {

    /**
     * The application Robolectric created for this test; component has no backing field, so each
     * read casts the application again and returns its generated graph.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun clear() {
        // Closes the screens openForm started and unpauses the Choreographer before the shared
        // flag, parts categories and credentials are reset, so none of them carries over into the
        // next test.
        closeForms()
        component.credentialsManager().clearCredentials()
        StubServerCarPartsConfig.partsCategories.clear()
        StartApp.setFlag("CARS-27653", false)
    }

    @Test
    fun thePartPickedInThePartNumberDialogIsPostedWithTheAd() {
        // The server, flag, parts category and signed-in user are all set before openForm, so they
        // are in place when the form is built for category "88".
        StubServer.start()
        StartApp.setFlag("CARS-27653", true)
        StubServerCarPartsConfig.partsCategories += "88"
        component.credentialsManager().saveSignedIn("poster")
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, categoryId = "88"))
        val container = activity.findViewById<View>(R.id.partsNumberContainer)
        // assertTrue on waitUntil fails the test if the container never becomes visible, instead
        // of reading it too early.
        assertTrue(StartApp.waitUntil { container.visibility == View.VISIBLE })

        container.findViewById<View>(R.id.inputText).performClick()
        var dialog: PartsDialogFragment? = null
        // The fragment is looked up by its tag on every poll, and the lambda assigns the outer var
        // so the found dialog is kept after the wait.
        assertTrue(StartApp.waitUntil { dialog = activity.supportFragmentManager.findFragmentByTag("New parts dialog") as PartsDialogFragment?; dialog != null })
        // A DialogFragment's dialog has its own window, so its views are found under that window's
        // decor view, not the activity's.
        val root = dialog!!.dialog!!.window!!.decorView
        assertEquals("Add", root.findViewById<android.widget.Button>(R.id.add).text.toString())
        // Sets the code and fires the search IME action on the same field, as a keyboard's search
        // key would.
        root.findViewById<EditText>(R.id.edit_input_field).apply { setText("1k0615") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = root.findViewById<RecyclerView>(R.id.results_list)
        assertTrue(StartApp.waitUntil {
            // Robolectric draws nothing, and RecyclerView adds its rows only during layout, so the
            // list is measured and laid out by hand at 1080×1920 on every poll before its texts
            // are read.
            results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            results.layout(0, 0, 1080, 1920)
            results.isShown && "Front brake disc" in StartApp.texts(results)
        })
        // The last row offers a different part: its two lines one under the other.
        val different = results.getChildAt(results.childCount - 1)
        val (info, brand) = listOf(R.id.partInfo, R.id.partBrand).map { different.findViewById<android.widget.TextView>(it) }
        assertEquals(listOf("It's a different one", "Add just the code"), listOf(info.text.toString(), brand.text.toString()))
        // The brand line's top is at or below the info line's bottom, which rules out the two
        // sitting side by side.
        assertTrue(brand.top >= info.bottom)
        // The typed "1k0615" is lowercase and short, while the container must show the full
        // "1K0615301AA" once the dialog is no longer added.
        results.getChildAt(0).performClick()
        assertTrue(StartApp.waitUntil { !dialog!!.isAdded } && StartApp.texts(container).any { "1K0615301AA" in it })

        activity.typeInto(R.id.titleView, "Ski rack brake disc set")
        activity.fillDescriptionAndContact()
        activity.findViewById<View>(R.id.postAdBtn).performClick()
        assertTrue(StartApp.waitUntil { "Your ad was posted." in StartApp.texts(activity.window.decorView) })
        // postedAds.last() is this test's ad; fields maps each submitted field name to its value.
        val posted = StubServerPostedOffers.postedAds.last().fields
        assertEquals("carPartNumber", posted["action"])
        // The part number is checked as a JSON fragment inside the data string, so the JSON is not
        // parsed.
        assertTrue(posted["data"]!!.contains("\"partNumber\":\"1K0615301AA\""))
    }
}
