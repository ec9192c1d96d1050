/*
 * Two Robolectric tests of the posting form in category "1199", whose parameters the stub server
 * serves from a map that each test fills and clear() empties again. The first test turns a flag on
 * and types a phone title. It then waits for the form's "/catalogue" request and opens the
 * suggestion screen from "Choose", where it builds that screen from the recorded intent, picks and
 * confirms a model, and hands the result back to the form. It then checks that brand and memory
 * fill the form's fields and are posted. The second test checks only which fields are visible when
 * an option names another field. The Compose screens are driven through semantics nodes: click
 * finds a clickable node by its text and invokes its OnClick action directly.
 */
package pl.velvolin.activities

import android.app.Activity
import android.view.View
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
import com.fixeads.olxportugal.R
import com.syletia.posting.catalogs.CatalogsSuggestionsActivity
import pl.velvolin.fragments.postad.PostAdFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerPostingCategoryParameters
import stubserver.StubServerPostedOffers

/** From the form, a phone's title in the catalogue's category asks the catalogue; the model picked on its screen fills the form's fields and goes with the ad. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class PostAdCatalogueTest {

    /**
     * The application Robolectric created; component re-reads its generated graph on each access
     * through a getter.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun clear() {
        // Removes only the "1199" entry from the shared parameters map, so other categories' stub
        // parameters stay as they were.
        closeForms()
        component.credentialsManager().clearCredentials()
        StartApp.setFlag("POSTING-1002", false)
        StubServerPostingCategoryParameters.parameters.remove("1199")
    }

    @Test
    fun thePhonesModelIsPickedFromTheCatalogue() {
        StubServer.start()
        StartApp.setFlag("POSTING-1002", true)
        component.credentialsManager().saveSignedIn("poster")
        // Each string is one parameter definition as JSON; the codes "google" and "256" are what
        // the form's fields and the posted ad must end up holding.
        StubServerPostingCategoryParameters.parameters["1199"] = listOf(
            """{"key":"brand","label":"Brand","type":"select","order":1,"validators":{},"values":[{"code":"apple","label":"Apple"},{"code":"google","label":"Google"}]}""",
            """{"key":"memory","label":"Built-in memory","type":"select","order":2,"validators":{},"values":[{"code":"128","label":"128 GB"},{"code":"256","label":"256 GB"}]}""",
        )
        val form = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "1199"))
        form.typeInto(R.id.titleView, "Google Pixel 8 Pro 256GB")
        // Waiting for a request on "/catalogue" means the suggestion has been asked for before
        // "Choose" is clicked.
        assertTrue(StartApp.waitUntil { StubServer.received.any { it.path == "/catalogue" } })
        click(form, R.id.suggestionParams, "Choose")

        // Robolectric records the started intent instead of launching it, so the test builds the
        // catalogue screen itself from that same intent.
        val opened = shadowOf(form).nextStartedActivityForResult
        assertEquals(CatalogsSuggestionsActivity::class.java.name, opened.intent.component?.className)
        val screen = StartApp.screen(org.robolectric.Robolectric.buildActivity(CatalogsSuggestionsActivity::class.java, opened.intent).setup()).get()
        // Selects the model's row; the later "Confirm" click is what finishes the screen with a
        // result.
        click(screen, android.R.id.content, "Google Pixel 8 Pro")
        // The model's name is laid out on one line along its row, not in a one-character column.
        val name = nodes(screen.findViewById(android.R.id.content)).first { "Google Pixel 8 Pro" in texts(it) }
        // GetTextLayoutResult adds the text's layout to the given list; single() fails unless
        // exactly one layout came back.
        val layout = mutableListOf<androidx.compose.ui.text.TextLayoutResult>().also { name.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }
        assertEquals(1, layout.single().lineCount)
        click(screen, android.R.id.content, "Confirm")
        // The screen must be finishing before its result code and intent are read.
        assertTrue(StartApp.waitUntil { screen.isFinishing })
        // receiveResult matches the chooser's result to the form's request by its intent and
        // delivers the result code and data to the form.
        shadowOf(form).receiveResult(opened.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        assertTrue(StartApp.waitUntil { "Google Pixel 8 Pro" in StartApp.texts(form.findViewById(R.id.suggestionParams)) })
        // The model's brand and memory show in the form's fields and are posted with the ad.
        val fields = form.supportFragmentManager.fragments.filterIsInstance<PostAdFragment>().single().mSelreVikController
        // findFieldView gives null for a key with no field, so a missing field shows as null in
        // the compared list instead of throwing.
        assertEquals(listOf("google", "256"), listOf("brand", "memory").map { fields.findFieldView(it)?.value })
        form.fillDescriptionAndContact()
        form.findViewById<View>(R.id.postAdBtn).performClick()
        assertTrue(StartApp.waitUntil { "Your ad was posted." in StartApp.texts(form.window.decorView) })
        // The same codes must reach the stub server as the posted ad's brand and memory fields.
        assertEquals(listOf("google", "256"), StubServerPostedOffers.postedAds.last().fields.let { listOf(it["brand"], it["memory"]) })
    }

    /**
     * Reads only this node's own text, not merged with its children; a node without text gives an
     * empty list.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Each Compose root under the view is measured and laid out first, because Robolectric draws
     * nothing; the roots list itself is discarded and the nodes are then collected.
     */
    private fun nodes(view: View): List<SemanticsNode> = StartApp.roots(view).onEach { it.measureAndLayoutForTest() }.let { StartApp.nodes(view) }

    /** Taps the clickable node under [id] that shows [label] (itself or a child). */
    private fun click(activity: Activity, id: Int, label: String) {
        var target: SemanticsNode? = null
        assertTrue("$label not shown", StartApp.waitUntil {
            // A node matches when it is clickable and it, or one of its direct children, has text
            // containing label; grandchildren are not checked.
            target = nodes(activity.findViewById(id)).firstOrNull { n ->
                n.config.contains(SemanticsActions.OnClick) && (listOf(n) + n.children).any { label in texts(it) }
            }
            target != null
        })
        // Invoking OnClick runs the click handler directly, with no touch event, so the node need
        // not be hit-tested.
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** A select whose option names another field hides that field while it is empty, and stays to be picked. */
    @Test
    fun anEmptyFieldNamedByAnOptionIsHiddenAndItsSelectStays() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        // The brand select's only option has code "model", the key of the second field, an input
        // that starts empty.
        StubServerPostingCategoryParameters.parameters["1199"] = listOf(
            """{"key":"brand","label":"Brand","type":"select","order":1,"validators":{},"values":[{"code":"model","label":"Model"}]}""",
            """{"key":"model","label":"Model","type":"input","order":2,"validators":{}}""",
        )
        val form = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "1199"))
        val fields = form.supportFragmentManager.fragments.filterIsInstance<PostAdFragment>().single().mSelreVikController
        // Both fields may appear only after the form opens, so the test waits for both before
        // checking visibility, which would otherwise read null.
        assertTrue(StartApp.waitUntil { fields.findFieldView("model") != null && fields.findFieldView("brand") != null })
        // Expected: the brand select visible, the empty model input hidden.
        assertEquals(listOf(true, false), listOf("brand", "model").map { fields.findFieldView(it)?.fieldVisible })
    }
}
