/*
 * Signs in as an employer, opens the IIN activity from IntentFactory's intent, and drives its
 * Compose screen through semantics actions rather than views. The valid path types an IIN and
 * passes the details, next steps and thank-you screens. It expects the activity to finish with
 * RESULT_OK and a stored authorisation date. The refusal path expects a distinct message for three
 * bad values and never reaches next steps. The helpers rest on one generic waitFor that polls
 * until a lookup is non-null, and nodes walks every root's unmerged semantics tree after a forced
 * layout.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.midaRaDataStore
import app.navigation.IntentFactory
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Before posting a job ad the employer confirms who they are with their IIN. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class MidaRaActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(): Activity {
        // Credentials are saved before the activity is built. signOut clears them after each test.
        component.credentialsManager().saveSignedIn("employer")
        val intent = IntentFactory.createMidaRaIntent(app, "4", "posting-1")
        // Resolving through the package manager checks that the intent reaches MidaRaActivity.
        assertEquals(MidaRaActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(MidaRaActivity::class.java, intent).setup().get()
    }

    @Test
    fun aValidIinLeadsThroughTheStepsAndRecordsTheAuthorisation() {
        val activity = open()
        waitForText(activity, "Your details")
        typeIin(activity, "900515300123")
        click(activity, "Continue")
        waitForText(activity, "Next steps")
        click(activity, "Continue")
        waitForText(activity, "Thank you")
        click(activity, "Back")
        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing.
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // getMidaRaDate is suspend, so runBlocking reads it. Any non-null date passes.
        assertNotNull(runBlocking { component.midaRaDataStore().getMidaRaDate() })
    }

    @Test
    fun aWrongIinIsRefusedWithItsReason() {
        val activity = open()
        waitForText(activity, "Your details")
        // Five characters, the first wrong value. Each value is typed over the previous one and
        // must show its own message before the next is tried.
        typeIin(activity, "12345")
        click(activity, "Continue")
        waitForText(activity, "The IIN has 12 digits")
        typeIin(activity, "9005153001x3")
        click(activity, "Continue")
        waitForText(activity, "Use digits only")
        typeIin(activity, "901315300123")
        click(activity, "Continue")
        waitForText(activity, "This IIN is not valid")
        // Checked after the last refusal: no text on screen equals the next screen's title.
        assertTrue(StartApp.texts(activity.window.decorView).none { it == "Next steps" })
    }

    private fun typeIin(activity: Activity, text: String) {
        // The field is the last node offering SetText. waitFor retries until one exists.
        val field = waitFor { nodes(activity.window.decorView).lastOrNull { it.config.contains(SemanticsActions.SetText) } }
        // SetText replaces the field's content with the given string, which is why each call
        // overwrites the earlier IIN.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // Advances the looper 100 ms, so the new text is applied before Continue is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun waitForText(activity: Activity, text: String) =
        waitFor { StartApp.texts(activity.window.decorView).takeIf { text in it } }

    /**
     * Matches the first clickable node whose own Text or a direct child's Text contains the label.
     * Only one level of children is searched, because the tree is unmerged.
     */
    private fun click(activity: Activity, label: String) {
        val node = waitFor {
            nodes(activity.window.decorView).firstOrNull { node ->
                node.config.contains(SemanticsActions.OnClick) &&
                    (listOf(node) + node.children).any { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Polls StartApp.waitUntil with a condition that stores the lookup. It returns the non-null
     * value that ended the wait, or throws if none came.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value ?: throw AssertionError("not reached")
    }

    /**
     * measureAndLayoutForTest runs on each root first, so the semantics tree reflects the latest
     * state before it is walked.
     */
    private fun nodes(view: View): List<SemanticsNode> = StartApp.roots(view).flatMap { root ->
        root.measureAndLayoutForTest()
        all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Lists the node and all its descendants in pre-order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
