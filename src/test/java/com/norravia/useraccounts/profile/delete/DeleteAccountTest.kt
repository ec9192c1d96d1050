/*
 * Follows account deletion from start to end. The settings intent comes from the account menu's
 * click handler, and the list's "Delete account" entry opens a dialog. Confirming the dialog makes
 * StubServer record a mailed link, and the test waits for that link. The link's hash then starts
 * ConfirmAccountDeleteActivity, whose plain views are polled until the deletion message appears.
 * Last, the server must list the hash among its deleted accounts.
 */
package com.norravia.useraccounts.profile.delete

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.drawable.IdResources
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.oneTrustManager
import app.injection.parts.tracker2
import com.norravia.bratevo.impl.domain.model.OtherMenuItemType
import com.norravia.bratevo.impl.ui.handler.OtherMenuClickHandler
import com.norravia.useraccounts.profile.ComposeNodes
import com.norravia.useraccounts.profile.settings.SettingsActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pl.velvolin.activities.ConfirmAccountDeleteActivity
import stubserver.StubServer
import stubserver.StubServerAccountConfirmation
import stubserver.StubServerAccountDeletionRequest

/** Deleting the account from the settings list: the request mails a link, the link deletes. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
        // Drops the signed-in state that saveSignedIn stored, so the next test starts signed out.
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds the settings intent the way the account menu does and returns the intent that handler
     * started.
     */
    private fun settingsIntent() = Robolectric.buildActivity(Activity::class.java).setup().use { host ->
        OtherMenuClickHandler(component.oneTrustManager(), component.tracker2()).onItemClick(host.get(), OtherMenuItemType.SETTINGS)
        shadowOf(host.get()).nextStartedActivity
    }

    @Test
    fun settingsEntryRequestsDeletionAndTheMailedLinkDeletesTheAccount() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("leaving")
        // The mailed-link list is shared across tests, so its size before the tap is the baseline
        // that the later wait compares against.
        val mailed = StubServerAccountDeletionRequest.mailedDeletionLinks.size
        Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent()).setup().use { controller ->
            ComposeNodes.await("delete account is listed") { "Delete account" in ComposeNodes.texts() }
            ComposeNodes.click("Delete account")
            // Runs the click's posted work so the dialog exists before getLatestDialog reads it.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            // The "Close" button's text shows on the dialog's white (it was white on white).
            val close = dialog.findViewById<TextView>(IdResources.cancelButton)
            assertEquals("Close", close.text.toString())
            // Only white is rejected; any other text colour passes.
            assertNotEquals(Color.WHITE, close.currentTextColor)
            dialog.findViewById<TextView>(IdResources.confirmButton).performClick()
            // These waits run in order: the server records the request, then the "Email sent"
            // toast appears, then the dialog is dismissed.
            ComposeNodes.await("the server mails a link") { StubServerAccountDeletionRequest.mailedDeletionLinks.size > mailed }
            ComposeNodes.await("the result is shown") { ShadowToast.showedToast("Email sent") }
            ComposeNodes.await("the dialog closes") { !dialog.isShowing }

            // The link in the mail opens the confirmation screen with its hash.
            val hash = StubServerAccountDeletionRequest.mailedDeletionLinks.last()
            ConfirmAccountDeleteActivity.start(controller.get(), hash)
            val intent = shadowOf(controller.get()).nextStartedActivity
            Robolectric.buildActivity(ConfirmAccountDeleteActivity::class.java, intent).setup().use { confirm ->
                var texts = emptyList<String>()
                // Each round sleeps 100 ms of real time and runs 100 ms of looper time, for at
                // most 50 rounds. Once the message is found the remaining rounds do nothing,
                // because repeat has no early exit here.
                repeat(50) {
                    if ("Your account has been deleted." !in texts) {
                        Thread.sleep(100)
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                        texts = StartApp.texts(confirm.get().window.decorView)
                    }
                }
                assertTrue(texts.toString(), "Your account has been deleted." in texts)
            }
            // Checked after the confirmation screen is closed, against the accounts the server
            // recorded as deleted.
            assertTrue(hash in StubServerAccountConfirmation.deletedAccounts)
        }
    }
}
