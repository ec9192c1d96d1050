/*
 * Robolectric tests of the phone verification dialogs against the StubServer's SMS verification,
 * shown over MyAdsListActivity with a signed-in user. showDialog opens PhoneVerificationDialog for
 * the number 912345678. askForCodeAndTypeIt taps confirm, waits for the server to record a code
 * for +912345678 and for the code step to become the latest dialog, then types a code derived from
 * the sent one. waitFor polls each step because the dialogs appear asynchronously. setUp and
 * tearDown reset the server's SMS state, and tearDown also destroys the screen, clears credentials
 * and drains the looper.
 */
package pl.velvolin.fragments.dialogs.verification

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import com.google.android.material.textfield.TextInputLayout
import com.norravia.myads.impl.list.MyAdsListActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubserver.StubServerSmsVerification

/**
 * The checkout's phone verification (PhoneVerificationDialog, then the SMS code step
 * AccountVerificationDialog and the verified step ChangeDeliveryPhoneDialog) against the stand-in server. Its opener, PurchaseDetailsActivity, is
 * still out of the build, so the dialog is shown over another screen of the app, as the checkout
 * shows it (newInstance(false, flow, userPhone, phone) on the activity's fragment manager).
 */
@RunWith(RobolectricTestRunner::class)
class PhoneVerificationDialogTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * Kept so tearDown can pause, stop and destroy the activity the test built. It stays null in a
     * test that builds none.
     */
    private var screen: ActivityController<MyAdsListActivity>? = null

    @Before
    fun setUp() {
        StubServer.start()
        StubServerSmsVerification.reset()
    }

    @After
    fun tearDown() {
        // The ?. chain does nothing when no screen was built.
        screen?.pause()?.stop()?.destroy()
        component.credentialsManager().clearCredentials()
        StubServerSmsVerification.reset()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the first non-null value get gives while StartApp.waitUntil polls with a 100 ms
     * Duration, or null if none comes. The value is captured inside the condition because
     * waitUntil only reports a Boolean.
     */
    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        StartApp.waitUntil(Duration.ofMillis(100)) { get().also { value = it } != null }
        return value
    }

    private fun showDialog(userPhone: String? = null): AppCompatActivity {
        component.credentialsManager().saveSignedIn("buyer")
        val activity = Robolectric.buildActivity(MyAdsListActivity::class.java, IntentFactory.createMyAdsIntent(app, "active"))
            .also { screen = it }.setup().get()
        // The last argument is the number to verify. userPhone is the user's own number and is
        // null unless a test passes one.
        PhoneVerificationDialog.newInstance(false, ChangeDeliveryPhoneFlow.None, userPhone, "912345678")
            .show(activity.supportFragmentManager, "account_verification")
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Each step is a new dialog, so the latest dialog is the current step.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Waits for the TextInputLayout with this id to show an error and returns its text, or null if
     * none appears.
     */
    private fun fieldError(id: Int): String? = waitFor { dialog().findViewById<TextInputLayout>(id)?.error?.toString() }

    private fun askForCodeAndTypeIt(code: (String) -> String) {
        val phoneDialog = dialog()
        phoneDialog.findViewById<Button>(R.id.confirmButton).performClick()
        // The server is expected to record the code for +912345678. The sent code is passed to
        // code, so a test can type it as is or derive a wrong one.
        val sent = waitFor { StubServerSmsVerification.codeSentTo("+912345678") } ?: throw AssertionError("no code asked for")
        // The code step must be a dialog other than the phone dialog and must hold the code field.
        // The identity check skips the phone dialog while it is still the latest.
        waitFor { dialog().takeIf { it !== phoneDialog && it.findViewById<TextView>(R.id.code) != null } }
            ?: throw AssertionError("no code step")
        dialog().findViewById<TextView>(R.id.code).text = code(sent)
        dialog().findViewById<Button>(R.id.confirmButton).performClick()
    }

    @Test
    fun thePhoneGetsACodeAndTheRightCodeVerifiesIt() {
        val activity = showDialog()
        // Set by the fragment result listener below. The assertFalse before the tap shows the
        // result comes from the verified step's button, not from the code check itself.
        var verified = false
        activity.supportFragmentManager.setFragmentResultListener("request_account_verified", activity) { _, result ->
            verified = result.getBoolean("result_account_verified")
        }
        askForCodeAndTypeIt { it }
        // The right code opens the verified step (ChangeDeliveryPhoneDialog); its button gives the result.
        val ready = waitFor { (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.takeIf { it.text == app.getString(R.string.ready) } }
            ?: throw AssertionError("no verified step")
        assertFalse(verified)
        ready.performClick()
        // verified.takeIf { it } stays null until the listener sets true, so this waits for the
        // result.
        waitFor { verified.takeIf { it } } ?: throw AssertionError("not verified")
        // Only the number that passed the code check is in verifiedPhones.
        assertEquals(setOf("+912345678"), StubServerSmsVerification.verifiedPhones)
    }

    @Test
    fun aWrongCodeShowsTheServersErrorAndVerifiesNothing() {
        showDialog()
        // The typed code always differs from the sent one: "000000" unless that was sent, and
        // "111111" if it was.
        askForCodeAndTypeIt { if (it == "000000") "111111" else "000000" }
        assertEquals("Wrong code", fieldError(R.id.codeLayout))
        // A wrong code must leave verifiedPhones empty.
        assertTrue(StubServerSmsVerification.verifiedPhones.isEmpty())
    }

    @Test
    fun theUsersOwnNumberIsRefusedBeforeAnyRequest() {
        // The user's own number equals the number to verify, which the dialog is expected to
        // refuse.
        showDialog(userPhone = "912345678")
        // Counts the SMS verification requests before the tap. An equal count afterwards shows the
        // refusal happened without any request.
        val asked = StubServer.received.count { "smsverification" in it.path }
        dialog().findViewById<Button>(R.id.confirmButton).performClick()
        assertEquals("Enter a different phone number", fieldError(R.id.phoneNumberLayout))
        assertEquals(asked, StubServer.received.count { "smsverification" in it.path })
    }

    /** The restricted-user dialog's Verify opens the help page. */
    @Test
    fun theRestrictedUserDialogsVerifyOpensTheHelpPage() {
        // Builds the same screen as showDialog, but shows RestrictedUserDialog instead.
        component.credentialsManager().saveSignedIn("buyer")
        val activity = Robolectric.buildActivity(MyAdsListActivity::class.java, IntentFactory.createMyAdsIntent(app, "active"))
            .also { screen = it }.setup().get()
        RestrictedUserDialog.newInstance(false).show(activity.supportFragmentManager, "restricted")
        shadowOf(Looper.getMainLooper()).idle()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The help page is expected as an intent with WebViewActivity's open action. If nothing
        // started, the action is null and the assertion fails.
        assertEquals("pl.velvolin.activities.web.WebViewActivity.open", shadowOf(activity).nextStartedActivity?.action)
    }
}
