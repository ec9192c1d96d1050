/*
 * Drives the apply form activity under Robolectric against StubServer's apply-form,
 * candidate-application and CV-upload handlers. Instead of a Compose test rule, helpers walk every
 * view under the decor view and collect the semantics nodes of each Compose root. Tests then
 * invoke the OnClick and SetText actions of those nodes directly. Each test seeds
 * StubServerApplyForm (basic info, or none), opens the form with
 * IntentFactory.createApplyFormIntent for an Ad, and waits for the ad's title. It then clicks
 * Apply and steps the looper until the activity finishes, or only briefly when nothing should be
 * sent. Last, it inspects sentApplications and the activity's result.
 */
package com.syletia.jobs.applyform.impl.applyform.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.StartApp
import app.navigation.IntentFactory
import com.norravia.common.data.openapi.Ad
import java.time.Duration
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerCandidateApplications
import stubserver.StubServerApplyForm
import stubserver.StubServerCvUploads

/** The apply form opened from the job ad's apply route loads the profile and sends the application. */
@RunWith(RobolectricTestRunner::class)
class ApplyFormActivityTest {

    /**
     * JUnit makes a new instance for each test, so this is read afresh for each test's
     * application.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Idles queued main-looper work before both handlers are reset, so a late task from one test
     * cannot touch the next test's state.
     */
    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        StubServerApplyForm.reset()
        StubServerCandidateApplications.reset()
    }

    /**
     * The node list is in pre-order and hasText also searches descendants, so a clickable
     * container holding "Apply" matches too. lastOrNull takes the last match in traversal order,
     * which is the deepest or latest such node.
     */
    private fun clickApply(activity: Activity) {
        val apply = nodes(activity).lastOrNull { it.config.contains(SemanticsActions.OnClick) && hasText(it, "Apply") }
            ?: throw AssertionError("no Apply: ${texts(activity)}")
        apply.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * StartApp.waitUntil polls the lambda; value keeps whatever the latest call returned, so the
     * result is null if polling stopped before a non-null value appeared.
     */
    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value
    }

    /**
     * Steps at most 2000 single main-looper tasks, sleeping 5 ms between them, so that work off
     * the main thread can post back. It returns silently if the activity never finishes; the
     * caller's later assertions then fail.
     */
    private fun untilFinishing(activity: Activity) {
        repeat(2000) {
            if (activity.isFinishing) return
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(5)
        }
    }

    /**
     * Gathers every semantics node from every Compose root in the window, as a flat pre-order
     * list.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walkNodes(n: SemanticsNode) {
            out += n
            n.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            // The unmerged tree keeps child nodes separate, such as the text inside a button, so
            // their Text and EditableText can be matched one by one.
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        return out
    }

    /**
     * True when this node or any descendant has a Text entry exactly equal to the given text.
     */
    private fun hasText(n: SemanticsNode, text: String): Boolean =
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            n.children.any { hasText(it, text) }

    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    @Test
    fun theApplicationReachesTheServerAndTheFormFinishes() {
        StubServer.start()
        StubServerApplyForm.reset()
        StubServerApplyForm.basicInfo = StubServerApplyForm.BasicInfo("Anna", "Nowak", "500100200", "anna@example.com")
        val intent = IntentFactory.createApplyFormIntent(app, Ad(id = "9002", title = "Warehouse worker"))
        Robolectric.buildActivity(ApplyFormActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // takeIf turns false into null, so waitFor keeps polling until the title appears; the
            // message shows the texts on failure.
            assertTrue(texts(activity).toString(), waitFor { texts(activity).contains("Warehouse worker").takeIf { it } } == true)

            clickApply(activity)
            untilFinishing(activity)

            // single() also asserts that exactly one application was sent.
            val sent = StubServerApplyForm.sentApplications.values.single()
            // A JSON string's toString keeps its quotes, for example "\"9002\"", so trim('"')
            // leaves 9002.
            assertEquals("9002", sent["adID"].toString().trim('"'))
            assertEquals("Anna", sent["firstName"].toString().trim('"'))
            // The list is read under its own lock, as the other suites also lock it when they
            // write to it.
            assertTrue(synchronized(StubServerCandidateApplications.applications) { StubServerCandidateApplications.applications.any { it.adId == "9002" } })
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
    }

    @Test
    fun aMessageTheCandidateClearedIsNotSent() {
        StubServer.start()
        StubServerApplyForm.reset()
        StubServerApplyForm.basicInfo = StubServerApplyForm.BasicInfo("Anna", "Nowak", "500100200", "anna@example.com")
        val intent = IntentFactory.createApplyFormIntent(app, Ad(id = "9006", title = "Painter"))
        Robolectric.buildActivity(ApplyFormActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // The message field is found by this prefilled greeting.
            val greeting = "Hello, I am interested in this job."
            val field = waitFor { nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == greeting } }
                ?: throw AssertionError("no message field: ${texts(activity)}")
            // SetText with an empty AnnotatedString clears the field; the five 50 ms idles let the
            // new value reach the form state before Apply.
            field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(""))
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

            clickApply(activity)
            untilFinishing(activity)

            val sent = StubServerApplyForm.sentApplications.values.single()
            // Passes whether the message is absent, JSON null or blank.
            assertTrue(sent.toString(), (sent["message"] as? JsonPrimitive)?.contentOrNull.isNullOrBlank())
        }
    }

    @Test
    fun anUploadedCvGoesWithTheApplication() {
        StubServer.start()
        StubServerApplyForm.reset()
        StubServerApplyForm.basicInfo = StubServerApplyForm.BasicInfo("Anna", "Nowak", "500100200", "anna@example.com")
        // A small PDF-like file is written to external storage to give the upload a real file.
        val pdf = java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/anna.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 Anna") }
        val intent = IntentFactory.createApplyFormIntent(app, Ad(id = "9004", title = "Driver"))
        Robolectric.buildActivity(ApplyFormActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            assertTrue(waitFor { texts(activity).contains("Driver").takeIf { it } } == true)
            // FileProvider keeps the roots it read in an earlier test's sandbox (its static cache): read them anew
            (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            // The ViewModel's uploadCv is called directly with a content URI, skipping any picker.
            // ViewModelProvider(activity) returns the activity's existing instance, so the upload
            // reaches the shown form.
            androidx.lifecycle.ViewModelProvider(activity)[ApplyFormViewModel::class.java].uploadCv(androidx.core.content.FileProvider.getUriForFile(app, "com.fixeads.olxportugal.provider", pdf))
            // Waits until the upload handler has recorded the CV.
            assertTrue(StartApp.waitUntil { StubServerApplyForm.cv != null })
            // Its upload date reads in the UI's language (the market's was "18 dez. 2026").
            val uploaded = "Uploaded on " + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.getDefault()))
            // The expected label is formatted with Locale.getDefault(), so the upload date must
            // follow the device locale, not the market's.
            assertTrue(texts(activity).toString(), StartApp.waitUntil { uploaded in texts(activity) })

            clickApply(activity)
            untilFinishing(activity)

            val sent = StubServerApplyForm.sentApplications.values.single()
            // The application must carry the newest temp file id; max() compares the keys as
            // strings.
            assertEquals(StubServerCvUploads.tempFiles.keys.max(), sent["cvFileID"].toString().trim('"'))
        }
    }

    @Test
    fun withoutTheCandidatesBasicDataNothingIsSent() {
        StubServer.start()
        StubServerApplyForm.reset()
        // No basicInfo is set after reset, so the profile has no name, phone or email.
        val intent = IntentFactory.createApplyFormIntent(app, Ad(id = "9003", title = "Cook"))
        Robolectric.buildActivity(ApplyFormActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            assertTrue(texts(activity).toString(), waitFor { texts(activity).contains("Cook").takeIf { it } } == true)

            clickApply(activity)
            // Only idles, for 10 × 50 ms, because the form is expected to stay open, so
            // untilFinishing would just run to its limit.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

            assertTrue(StubServerApplyForm.sentApplications.isEmpty())
            assertTrue(!activity.isFinishing)
            // The basic data's edit fields show why: the form's own messages.
            assertTrue(texts(activity).toString(), waitFor { texts(activity).contains("Enter your first name").takeIf { it } } == true)
        }
    }

    @Test
    fun theTitleFitsTheTopBar() {
        StubServer.start()
        StubServerApplyForm.reset()
        val intent = IntentFactory.createApplyFormIntent(app, Ad(id = "9005", title = "Baker"))
        Robolectric.buildActivity(ApplyFormActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            assertTrue(waitFor { texts(activity).contains("Baker").takeIf { it } } == true)

            // The title's text as laid out: even on two lines it fits the 56dp bar.
            val title = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Apply for this job" } == true }
            // GetTextLayoutResult fills the list with the title's layout; single() expects exactly
            // one.
            val layout = mutableListOf<TextLayoutResult>().also { title.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single()
            val density = activity.resources.displayMetrics
            // Two lines at the title's font size must fit the 56dp bar in pixels. For example,
            // with density and scaledDensity at 1, 28sp gives 56 ≤ 56 and passes, while 29sp gives
            // 58 and fails. Line spacing is not counted.
            assertTrue("title at ${layout.layoutInput.style.fontSize}", 2 * layout.layoutInput.style.fontSize.value * density.scaledDensity <= 56 * density.density)
        }
    }
}
