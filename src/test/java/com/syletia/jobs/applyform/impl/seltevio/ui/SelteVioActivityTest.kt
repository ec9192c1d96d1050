/*
 * Drives the screening-questions screen under Robolectric against StubServerScreeningQuestions.
 * The screen opens with an Ad extra and an application id, as the apply form starts it. Tests use
 * ad 9001, whose two expected questions are a yes/no one and a free-text one. Each test finds
 * nodes in the semantics tree and clicks, types or checks enablement through their actions. It
 * then reads the answers recorded under its application id, and the isSelteVioSkipped extra of the
 * result. Each test uses its own application id, because teardown does not clear the recorded
 * answers.
 */
package com.syletia.jobs.applyform.impl.seltevio.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.StartApp
import com.norravia.common.data.openapi.Ad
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
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.StubServerScreeningQuestions

/** After an application is sent, the job ad's screening questions are answered and sent. */
@RunWith(RobolectricTestRunner::class)
class SelteVioActivityTest {

    /**
     * JUnit makes a new instance for each test, so this is read afresh for each test's
     * application.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only the main looper is idled here; StubServerScreeningQuestions keeps its state between
     * tests.
     */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opened as the apply form opens it once the application is saved: the ad and the application's id. */
    private fun open(adId: String, applicationId: String): ActivityController<SelteVioActivity> {
        // The server must be running before the activity starts loading its questions.
        StubServer.start()
        // The extras the screen reads: "cpAd" holds the Ad and "applicationId" names the
        // application the answers belong to.
        val intent = Intent(app, SelteVioActivity::class.java)
            .putExtra("cpAd", Ad(id = adId, title = "Driver"))
            .putExtra("applicationId", applicationId)
        // setup() takes the activity through its start-up lifecycle; callers close the controller
        // with use.
        return Robolectric.buildActivity(SelteVioActivity::class.java, intent).setup()
    }

    /**
     * Sending shows the loading indicator, whose endless animation keeps the main looper busy: it
     * is stepped a task at a time until the screen is closing.
     */
    private fun untilFinishing(activity: Activity) {
        repeat(2000) {
            if (activity.isFinishing) return
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(5)
        }
    }

    /**
     * Returns the latest value the poll produced, which is null if polling stopped first; takeIf {
     * it } callers turn false into null so that polling continues.
     */
    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value
    }

    /**
     * Flattens every Compose root's unmerged semantics tree in pre-order, so text nodes inside
     * buttons are listed on their own.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walkNodes(n: SemanticsNode) {
            out += n
            n.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        return out
    }

    private fun hasText(n: SemanticsNode, text: String): Boolean =
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            n.children.any { hasText(it, text) }

    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    /**
     * Picks the last clickable node whose subtree has the text, as the deepest match. idle = false
     * leaves the looper alone, so that untilFinishing can step it after Send or Skip.
     */
    private fun click(activity: Activity, text: String, idle: Boolean = true) {
        val node = nodes(activity).lastOrNull { it.config.contains(SemanticsActions.OnClick) && hasText(it, text) }
            ?: throw AssertionError("no $text: ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        if (idle) repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /**
     * A button counts as enabled when its node has no Disabled property.
     */
    private fun enabled(activity: Activity, text: String): Boolean {
        val node = nodes(activity).lastOrNull { it.config.contains(SemanticsActions.OnClick) && hasText(it, text) }
            ?: throw AssertionError("no $text: ${texts(activity)}")
        return !node.config.contains(SemanticsProperties.Disabled)
    }

    /**
     * Types into the first editable node; ad 9001 has a single free-text question, so that is its
     * field. SetText replaces the whole text.
     */
    private fun type(activity: Activity, text: String) {
        val field = nodes(activity).firstOrNull { SemanticsActions.SetText in it.config }
            ?: throw AssertionError("no text field: ${texts(activity)}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @Test
    fun answersReachTheServerAndTheFormFinishes() = open("9001", "app-1").use { controller ->
        val activity = controller.get()
        // Questions are shown numbered, so the "1." and "2." prefixes are part of the match.
        assertTrue(waitFor { texts(activity).contains("1. Do you have a driving licence?").takeIf { it } } == true)
        assertTrue(texts(activity).contains("2. Why do you want this job?"))
        // The banner's subtitle tells what the screen asks for (it read "Your answer")
        assertTrue(texts(activity).toString(), texts(activity).contains("Answer the employer's questions to stand out."))

        click(activity, "Yes")
        type(activity, "I like driving")
        click(activity, "Send", idle = false)
        untilFinishing(activity)

        val answers = StubServerScreeningQuestions.answersByApplication["app-1"]
        // Answers map each question id to a list of strings; the yes/no answer is recorded as its
        // label.
        assertEquals(mapOf("q1" to listOf("Yes"), "q2" to listOf("I like driving")), answers)
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The default of true makes the assertion fail if the extra is missing.
        assertEquals(false, result.resultIntent.getBooleanExtra("isSelteVioSkipped", true))
    }

    @Test
    fun sendingWaitsForEveryAnswerAndSkippingSendsWhatIsGiven() = open("9001", "app-2").use { controller ->
        val activity = controller.get()
        waitFor { texts(activity).contains("Skip").takeIf { it } }
        click(activity, "Yes")
        // One question is still open: sending isn't offered.
        assertFalse(enabled(activity, "Send"))

        click(activity, "Skip", idle = false)
        untilFinishing(activity)
        val answers = StubServerScreeningQuestions.answersByApplication["app-2"]
        // The unanswered question is still sent, as an empty list, beside the answer given.
        assertEquals(mapOf("q1" to listOf("Yes"), "q2" to emptyList<String>()), answers)
        assertTrue(activity.isFinishing)
        // The default of false makes the assertion fail if the extra is missing.
        assertEquals(true, shadowOf(activity).resultIntent.getBooleanExtra("isSelteVioSkipped", false))
    }

    @Test
    fun anAnswerTooLongIsMarkedAndNotSent() = open("9001", "app-3").use { controller ->
        val activity = controller.get()
        waitFor { texts(activity).contains("Skip").takeIf { it } }
        click(activity, "Yes")
        // Sixty characters exceeds the limit, so the error shows and Send is disabled. Replacing
        // them with twenty re-enables Send, so the limit lies between 20 and 59.
        type(activity, "x".repeat(60))
        assertTrue(texts(activity).contains("Too many characters"))

        assertFalse(enabled(activity, "Send"))
        type(activity, "x".repeat(20))
        assertTrue(enabled(activity, "Send"))
    }
}
