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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job 26 from the form: a phone's title in the catalogue's category asks the catalogue; the model picked on its screen comes back to the form. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class PostAdCatalogueTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun clear() {
        closeForms()
        component.credentialsManager().clearCredentials()
        StartApp.setFlag("POSTING-1002", false)
    }

    @Test
    fun thePhonesModelIsPickedFromTheCatalogue() {
        StubServer.start()
        StartApp.setFlag("POSTING-1002", true)
        component.credentialsManager().saveSignedIn("poster")
        val form = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "1199"))
        form.typeInto(R.id.titleView, "Google Pixel 8 Pro 256GB")
        assertTrue(StartApp.waitUntil { StubServer.received.any { it.path == "/catalogue" } })
        click(form, R.id.suggestionParams, "Choose")

        val opened = shadowOf(form).nextStartedActivityForResult
        assertEquals(CatalogsSuggestionsActivity::class.java.name, opened.intent.component?.className)
        val screen = StartApp.screen(org.robolectric.Robolectric.buildActivity(CatalogsSuggestionsActivity::class.java, opened.intent).setup()).get()
        click(screen, android.R.id.content, "Google Pixel 8 Pro")
        // The model's name is laid out on one line along its row, not in a one-character column.
        val name = nodes(screen.findViewById(android.R.id.content)).first { "Google Pixel 8 Pro" in texts(it) }
        val layout = mutableListOf<androidx.compose.ui.text.TextLayoutResult>().also { name.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }
        assertEquals(1, layout.single().lineCount)
        click(screen, android.R.id.content, "Confirm")
        assertTrue(StartApp.waitUntil { screen.isFinishing })
        shadowOf(form).receiveResult(opened.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        assertTrue(StartApp.waitUntil { "Google Pixel 8 Pro" in StartApp.texts(form.findViewById(R.id.suggestionParams)) })
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun nodes(view: View): List<SemanticsNode> = StartApp.roots(view).onEach { it.measureAndLayoutForTest() }.let { StartApp.nodes(view) }

    /** Taps the clickable node under [id] that shows [label] (itself or a child). */
    private fun click(activity: Activity, id: Int, label: String) {
        var target: SemanticsNode? = null
        assertTrue("$label not shown", StartApp.waitUntil {
            target = nodes(activity.findViewById(id)).firstOrNull { n ->
                n.config.contains(SemanticsActions.OnClick) && (listOf(n) + n.children).any { label in texts(it) }
            }
            target != null
        })
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
