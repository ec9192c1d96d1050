/*
 * Drives SMS phone verification the way users reach it, under Robolectric. The test signs in,
 * marks ad 101 as needing SMS on the StubServer and opens the my-ads list. Deactivating the ad
 * there opens a verification sheet in a dialog. The helpers walk the dialog's Compose semantics
 * trees to type into the one text field and to click buttons by their exact text. The assertions
 * then read the server's sent codes, verified phones and recorded requests.
 */
package com.norravia.phoneverification.impl

import android.app.Activity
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
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.norravia.myads.impl.list.MyAdsListActivity
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import stubserver.StubServerMyAds
import stubserver.StubServerSmsVerification

/**
 * Phone verification, opened as the app opens it: an owner action on an ad that the
 * server says waits for an SMS-verified phone (the my-ads list's account verification).
 */
@RunWith(RobolectricTestRunner::class)
class PhoneVerificationFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the component is looked up from the application on each use rather than held by
     * the test.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        StubServer.start()
        StubServerMyAds.reset()
        StubServerSmsVerification.reset()
    }

    @After
    fun tearDown() {
        // Closes the screens, signs out and clears the SMS state so the next test starts signed
        // out with nothing verified. Idling the main looper then runs the work this cleanup
        // posted.
        screens.forEach { it.pause().stop().destroy() }
        component.credentialsManager().clearCredentials()
        StubServerSmsVerification.reset()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        StartApp.waitUntil(Duration.ofMillis(100)) { get().also { value = it } != null }
        return value
    }

    /**
     * Flattens every Compose semantics node under the view, root first, across all Compose roots
     * nested in the view tree.
     */
    private fun nodes(root: View): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walkNodes(n: SemanticsNode) { all += n; n.children.forEach { walkNodes(it) } }
        fun walkViews(v: View) {
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(root)
        return all
    }

    /**
     * Collects a node's own texts followed by all its descendants' texts, in tree order.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    /**
     * The verification sheet is shown as a dialog, so its content sits under the most recently
     * shown dialog's window, not the activity's.
     */
    private fun sheet(): View? = ShadowDialog.getLatestDialog()?.window?.decorView

    private fun sheetTexts() = sheet()?.let { StartApp.texts(it) }.orEmpty()

    private fun click(root: View, text: String) {
        // A node matches only if its own and descendant texts together are exactly [text]. A
        // button showing the label plus any other text will not match.
        val node = nodes(root).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it) == listOf(text) }
            ?: throw AssertionError("nothing clickable with \"$text\" in ${StartApp.texts(root)}")
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    private fun type(root: View, value: String) {
        // Takes the first node that accepts SetText, so this relies on the sheet showing one text
        // field at a time.
        val field = nodes(root).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: throw AssertionError("no text field in ${StartApp.texts(root)}")
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
    }

    private fun openSheetFromMyAds(): Activity {
        // The list only offers owner actions when signed in. The account id "myads" is the one
        // this setup uses.
        component.credentialsManager().saveSignedIn("myads")
        // Makes the server answer owner actions on ad 101 with a demand for SMS verification,
        // which is what opens the sheet.
        StubServerSmsVerification.adsWaitingForSms += 101
        val activity = Robolectric.buildActivity(MyAdsListActivity::class.java, IntentFactory.createMyAdsIntent(app, "active"))
            .also { screens += it }.setup().get()
        // On timeout, the last six requests the server received are added to the error to show
        // where loading stopped.
        waitFor { StartApp.texts(activity.window.decorView).takeIf { "Road bike" in it } }
            ?: throw AssertionError("not shown: ${StartApp.texts(activity.window.decorView)}; the stand-in's last requests: " +
                StubServer.received.takeLast(6).map { "${it.method} ${it.path} ${it.body.take(30)}" })
        // Deactivating is the owner action that hits the SMS requirement set above.
        click(activity.window.decorView, "Deactivate")
        waitFor { sheetTexts().takeIf { "Verify your phone number" in it } }
            ?: throw AssertionError("no verification sheet: ${sheetTexts()}")
        return activity
    }

    @Test
    fun ownerActionAsksForThePhoneThenTheSmsCodeAndTheServerCountsItVerified() {
        openSheetFromMyAds()
        // The number is typed without a prefix. The server lookup below expects it stored with
        // "+351" in front.
        type(sheet()!!, "912345678")
        click(sheet()!!, "Send code")
        waitFor { sheetTexts().takeIf { "Enter the code" in it } } ?: throw AssertionError("no code screen: ${sheetTexts()}")
        // Reads the code the server generated for that number, so the test types the real code
        // without hard-coding it.
        val code = StubServerSmsVerification.codeSentTo("+351912345678") ?: throw AssertionError("no code sent")

        type(sheet()!!, code)
        click(sheet()!!, "Verify")
        waitFor { sheetTexts().takeIf { "Phone number confirmed" in it } } ?: throw AssertionError("not confirmed: ${sheetTexts()}")
        assertEquals(setOf("+351912345678"), StubServerSmsVerification.verifiedPhones)
        // Verifying the phone also clears ad 101's SMS requirement on the server.
        assertTrue(!StubServerSmsVerification.needsSms(101))
    }

    @Test
    fun aWrongCodeShowsTheServersErrorAndVerifiesNothing() {
        openSheetFromMyAds()
        type(sheet()!!, "912345678")
        click(sheet()!!, "Send code")
        waitFor { sheetTexts().takeIf { "Enter the code" in it } } ?: throw AssertionError("no code screen: ${sheetTexts()}")
        // Picks a code that surely differs from the one sent: "111111" when the sent code happens
        // to be "000000", otherwise "000000".
        val wrong = if (StubServerSmsVerification.codeSentTo("+351912345678") == "000000") "111111" else "000000"

        type(sheet()!!, wrong)
        click(sheet()!!, "Verify")
        waitFor { sheetTexts().takeIf { "Wrong code" in it } } ?: throw AssertionError("no error: ${sheetTexts()}")
        assertTrue(StubServerSmsVerification.verifiedPhones.isEmpty())
        assertTrue(StubServerSmsVerification.needsSms(101))
    }

    @Test
    fun anEmptyPhoneIsRefusedBeforeAnyRequest() {
        openSheetFromMyAds()
        // Counts the verification requests made so far, so the check below can show that the click
        // sent none.
        val asked = StubServer.received.count { "smsverification" in it.path }
        click(sheet()!!, "Send code")
        waitFor { sheetTexts().takeIf { it.any { t -> t.contains("required", ignoreCase = true) } } }
            ?: throw AssertionError("no error: ${sheetTexts()}")
        // An unchanged count means the empty number was rejected in the app before any request was
        // made.
        assertEquals(asked, StubServer.received.count { "smsverification" in it.path })
    }
}
