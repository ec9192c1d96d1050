/*
 * Opens InvoicesActivity from the factory intent for a signed-in user on the stub server, waits
 * for the list to render, and checks both the filled and the empty list. The download test clicks
 * a Compose node through its semantics action, then inspects Robolectric's shadow DownloadManager
 * for the request that was enqueued. The empty-list test empties the stub's invoices and restores
 * them in finally, so later tests still see the seeded data.
 */
package com.syletia.olx.monetization.presentation.invoices

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.StubServerWalletDetails

/** The account tab's invoices (IntentFactory's intent) lists the user's invoices; Download fetches the invoice's PDF. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class InvoicesActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun reset() {
        shadowOf(Looper.getMainLooper()).idle()
        component.credentialsManager().clearCredentials()
    }

    @Test
    fun listsTheInvoicesAndDownloadFetchesThePdf() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("invoiced")
        val intent = IntentFactory.createInvoicesIntent(app)
        // Checks that the manifest routes the factory's intent to InvoicesActivity before building
        // it directly.
        assertEquals(InvoicesActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(InvoicesActivity::class.java, intent).setup().get()

        waitForTexts(activity, listOf("Invoices", "FV/2026/12/001", "€4.99", "10.12.2026", "24.12.2026", "Payment ID: T-1002", "FV/2026/11/001"))
        // click takes the first matching node in tree order, which is the Download of the invoice
        // listed first.
        click(activity, "Download")
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Exactly one request, so the click enqueued a single download.
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        // The slashes in the invoice number become dashes in the PDF path (FV/2026/12/001 gives
        // FV-2026-12-001), while the title keeps the number as shown plus .pdf.
        assertEquals(StubServer.baseUrl + "invoicing/pdf/FV-2026-12-001", request.uri.toString())
        assertEquals("FV/2026/12/001.pdf", request.title)
    }

    @Test
    fun withoutInvoicesItSaysThereAreNone() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("uninvoiced")
        // Copied before clearing; otherwise clear would also empty the only reference to the
        // seeded invoices.
        val saved = StubServerWalletDetails.invoices.toList()
        StubServerWalletDetails.invoices.clear()
        try {
            val activity = Robolectric.buildActivity(InvoicesActivity::class.java, IntentFactory.createInvoicesIntent(app)).setup().get()
            waitForTexts(activity, listOf("No invoices yet"))
        } finally {
            // Runs even when the wait fails, so the stub's invoices are back for the next test.
            StubServerWalletDetails.invoices.addAll(saved)
        }
    }

    private fun waitForTexts(activity: Activity, expected: List<String>): List<String> {
        var texts = emptyList<String>()
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = StartApp.texts(activity.window.decorView)
            if (texts.containsAll(expected)) break
            Thread.sleep(20)
        }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        return texts
    }

    private fun click(activity: Activity, text: String) {
        val roots = StartApp.roots(activity.window.decorView)
        // Measures and lays out each Compose root first, so the semantics tree reflects current
        // content before the search.
        roots.forEach { it.measureAndLayoutForTest() }
        // Picks the first clickable node that has, in itself or a descendant, a text list equal to
        // exactly [text]; a node carrying other texts beside it in the same list does not match.
        val node = roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.first { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                all(node).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(text) }
        }
        // !! turns a missing click action into an immediate failure rather than a silent no-op.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Preorder list of the node and all its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
