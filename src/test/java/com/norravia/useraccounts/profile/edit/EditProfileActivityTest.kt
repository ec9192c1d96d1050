/*
 * Checks the profile edit screen opened through UserProfileActivityContract with showUserProfile
 * false. The screen must show the signed-in user's name from the server. Editing the name and
 * pressing save must send a PUT with the new name and show a confirmation, and the repository must
 * then return the new name. The test drives Compose through semantics: composeRoots gathers
 * Compose roots from the window manager's views, nodes flattens their unmerged trees, nameField
 * and saveButton pick nodes from that list, and await runs the looper between checks.
 */
package com.norravia.useraccounts.profile.edit

import android.os.Looper
import app.auth.credentials.saveSignedIn
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.userProfileRepository
import com.norravia.useraccounts.profile.user.UserProfileActivityContract
import java.net.URLDecoder
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The account tab's profile edit (Portugal: the contract opens EditProfileActivity) against the stand-in server. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
        // Writes "Ana Silva" back through the repository, the name the first await expects, so a
        // later run starts from the same name.
        runBlocking { component.userProfileRepository().updateUserProfile("Ana Silva", false) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheSignedInUsersNameAndSavesANewOne() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("acct")
        // createIntent is called directly only for its intent; no result launcher is involved.
        val intent = UserProfileActivityContract(showUserProfile = false).createIntent(app, Unit)
        Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().use {
            await("the name field shows the user's name") { nameField()?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "Ana Silva" }

            nameField()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ana S."))
            // Save counts as enabled when its config lacks Disabled. While the button is missing
            // the expression is null rather than false, so the wait goes on.
            await("save is enabled") { saveButton()?.config?.contains(SemanticsProperties.Disabled) == false }
            saveButton()!!.config[SemanticsActions.OnClick].action!!.invoke()

            // The body is form-encoded, so it is URL-decoded before searching for the name with
            // its space and dot.
            await("the server got the new name") { StubServer.received.any { it.method == "PUT" && "name=Ana S." in URLDecoder.decode(it.body, "UTF-8") } }
            await("the change is confirmed") { nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "saved" in it.text.lowercase() } } }
            // Reads the name back through the repository rather than from the screen.
            assertEquals("Ana S.", runBlocking { component.userProfileRepository().fetchUserProfile().name })
        }
    }

    /**
     * The first editable node is taken as the name field, so a field placed before it would be
     * picked instead.
     */
    private fun nameField() = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null }

    private fun saveButton() = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "SaveButton" }

    /** Runs the main looper (frames included) while the profile loads on OkHttp's threads. */
    private fun await(what: String, done: () -> Boolean) {
        // Each round gives 50 ms of looper time, then lays out every Compose root so state reaches
        // semantics, then runs the tasks already due. It then sleeps 20 ms of real time so
        // OkHttp's threads can answer, for at most 200 rounds.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            composeRoots().forEach { it.measureAndLayoutForTest() }
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue(what, done())
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { walk(it) }
        }
        composeRoots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    @Suppress("UNCHECKED_CAST")
    private fun composeRoots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // Reads WindowManagerGlobal's list of root views by reflection, which reaches the views of
        // every window added in the process.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        val out = mutableListOf<RootForTest>()
        fun walkViews(v: View) {
            if (v is RootForTest) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        views.toList().forEach { walkViews(it) }
        return out
    }
}
