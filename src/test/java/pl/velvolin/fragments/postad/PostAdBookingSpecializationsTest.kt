/*
 * Opens the posting form for category 3203 against the stub server, signed in as "poster", and
 * checks that ticking the specializations picker changes the form's "specializations" value. The
 * picker is Compose content inside the bookingSpecializations view, so tick searches its semantics
 * tree and fires the click action directly instead of clicking a view. The @After step closes open
 * forms and clears credentials so that neither carries into other tests.
 */
package pl.velvolin.fragments.postad

import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import com.norravia.useraccounts.profile.ComposeNodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.activities.PostAdActivity
import pl.velvolin.activities.closeForms
import pl.velvolin.activities.openForm
import stubserver.StubServer

/** A services category's posting form: its specializations field shows as the services part's picker, and what is ticked is the field's value. */
@RunWith(RobolectricTestRunner::class)
class PostAdBookingSpecializationsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so the component is looked up again on every use instead of once when the
     * test is built.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        closeForms()
        component.credentialsManager().clearCredentials()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun FragmentActivity.tick(index: Int) {
        // The Compose root is measured and laid out first so that its semantics tree matches what
        // is shown before it is searched.
        val root = (findViewById<ViewGroup>(R.id.bookingSpecializations).getChildAt(0) as RootForTest).also { it.measureAndLayoutForTest() }
        // Flattens the tree depth-first, each node before its children, so list order follows tree
        // order.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        // Only nodes with a ToggleableState are kept, so index counts the picker's checkboxes in
        // tree order. Index 0 is the first checkbox, and an index past the last one throws.
        all(root.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeNodes.await("ticked") { true }
    }

    @Test
    fun theTickedSpecializationsAreTheFieldsValue() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "3203")) as FragmentActivity
        ComposeNodes.await("the specializations show") { "Heating" in ComposeNodes.texts() }
        val form = activity.supportFragmentManager.fragments.filterIsInstance<PostAdFragment>().single()

        // The value is split on ";" into a set, so the order does not matter. For example,
        // "heating;plumbing" gives {heating, plumbing}. A missing field becomes "", which gives
        // the set {""}.
        val value = { form.getFormValues()["specializations"]?.value.orEmpty().split(";").toSet() }
        activity.tick(0)
        // The test records what the first tick selects instead of assuming which specialization
        // checkbox 0 is.
        val first = value()
        activity.tick(1)
        assertEquals(setOf("heating", "plumbing"), value())
        activity.tick(0)
        // Ticking checkbox 0 a second time unticks it. If first was {heating}, the value becomes
        // {plumbing}.
        assertEquals(setOf("heating", "plumbing") - first, value())
    }
}
