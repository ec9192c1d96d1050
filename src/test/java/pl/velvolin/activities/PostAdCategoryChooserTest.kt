/*
 * Tests that a post started with no category opens the category chooser, either from the category
 * field or from the title's Next action, and that the chooser's intent carries the form's session
 * id as "posting_id". The first test resolves the started intent to its activity through the
 * package manager, builds that activity, and taps "Sports" then "Bicycles". It then hands the
 * result back to the form and checks three things: the form shows Bicycles, its Price field
 * appears, and the posted ad carries category "87", the title and the price. waitFor polls until
 * its getter returns non-null and returns that value. node searches every Compose root under a
 * view for a clickable node that has a descendant whose text is exactly the label.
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
import com.norravia.common.category.chooser.CategoryChooserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerPostedOffers

/** From the main navigation's post button (no category), the form's category field (the controller's category chooser) opens the chooser and the ad posts in the chosen category. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class PostAdCategoryChooserTest {

    /**
     * The application Robolectric created; component re-reads its generated graph on each access.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        // Closes the opened screens before signing out, so the next test starts with no form and
        // no user.
        closeForms()
        component.credentialsManager().clearCredentials()
    }

    @Test
    fun theChosenCategoryAndItsPriceArePostedWithTheAd() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app))
        // The category field is Compose; its "Choose" node is clicked by invoking its OnClick
        // action.
        waitFor { node(activity.findViewById(R.id.categoryChooser), "Choose") }.let { it.config[SemanticsActions.OnClick].action!!.invoke() }

        val request = shadowOf(activity).nextStartedActivityForResult
        // ViewModelProvider on the activity returns the view model it already holds, so its
        // session id is the one the form passed to the chooser.
        assertEquals(activity.viewModels().getSessionId(), request.intent.getStringExtra("posting_id"))
        // resolveActivity finds the activity the manifest maps the started intent to, and that
        // class name is set on a copy of the intent.
        val target = app.packageManager.resolveActivity(request.intent, 0)!!.activityInfo.name
        // use closes the activity controller when the block ends, after the chooser's result has
        // been handed back.
        Robolectric.buildActivity(CategoryChooserActivity::class.java, android.content.Intent(request.intent).setClassName(app, target)).setup().use { controller ->
            val chooser = controller.get()
            waitFor { node(chooser.window.decorView, "Sports") }.let { it.config[SemanticsActions.OnClick].action!!.invoke() }
            waitFor { node(chooser.window.decorView, "Bicycles") }.let { it.config[SemanticsActions.OnClick].action!!.invoke() }
            // takeIf turns false into null, so waitFor keeps polling until the chooser is
            // finishing.
            waitFor { chooser.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        }
        waitFor { StartApp.texts(activity.findViewById(R.id.categoryChooser)).takeIf { texts -> texts.any { "Bicycles" in it } } }
        // Bicycles has a price among its parameters (StubServerPostingCategoryParameters): its field shows under the form.
        waitFor { StartApp.texts(activity.findViewById(R.id.dependant_parameters_container)).takeIf { texts -> texts.any { "Price" in it } } }
        // typeInto takes the first Compose root under the container and its first node that
        // accepts text, which here is the price field.
        activity.typeInto(R.id.dependant_parameters_container, "250")

        activity.typeInto(R.id.titleView, "Road bike, 28 inch")
        activity.fillDescriptionAndContact()
        activity.findViewById<View>(R.id.postAdBtn).performClick()
        waitFor { StartApp.texts(activity.window.decorView).takeIf { "Your ad was posted." in it } }
        val posted = StubServerPostedOffers.postedAds.last()
        assertEquals("87", posted.fields["category_id"])
        assertEquals("Road bike, 28 inch", posted.fields["title"])
        // The price is posted as one semicolon-separated string, and typing 250 must give exactly
        // "price;250;;EUR".
        assertEquals("price;250;;EUR", posted.fields["price"])
    }

    @Test
    fun nextOnTheTitleOpensTheCategoryChooserWhileNoneIsChosen() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app))
        activity.typeInto(R.id.titleView, "Road bike, 28 inch")
        // With no category chosen, Next on the title starts the chooser for a result, which is
        // read back the same way as from the category field.
        activity.pressImeAction(R.id.titleView)

        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(activity.viewModels().getSessionId(), request.intent.getStringExtra("posting_id"))
    }

    private fun PostAdActivity.viewModels(): PostAdViewModel =
        androidx.lifecycle.ViewModelProvider(this)[PostAdViewModel::class.java]

    private fun <T : Any> waitFor(get: () -> T?): T {
        var got: T? = null
        // waitUntil's own result is ignored: if the getter never returns non-null, got stays null
        // and AssertionError is thrown instead.
        StartApp.waitUntil { got = get(); got != null }
        return got ?: throw AssertionError("not reached")
    }

    private fun node(view: View, label: String): SemanticsNode? = StartApp.roots(view).firstNotNullOfOrNull { root ->
        root.measureAndLayoutForTest()
        // Needs a clickable node with some descendant, itself included, whose whole text list is
        // exactly [label]; "Choose" inside a longer text does not match.
        all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { node ->
            node.config.contains(SemanticsActions.OnClick) && all(node).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) }
        }
    }

    /**
     * Depth-first list of the node and all its descendants, parent before children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
