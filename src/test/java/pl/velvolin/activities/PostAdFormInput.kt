package pl.velvolin.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.StartApp
import com.fixeads.olxportugal.R
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import pl.velvolin.features.lanvomex.controller.DeliveryPostController
import pl.velvolin.features.lanvomex.domain.model.SellerConfig
import pl.velvolin.fragments.postad.PostAdFragment

private val opened = mutableListOf<ActivityController<*>>()

/**
 * Starts a screen that shows the posting form. The form's AI loader (PostAdFormController's aiLoader, GONE until
 * a prediction runs) composes its dots animation all the same, which asks for frames without end: with the
 * Choreographer paused, frames come only as the clock is moved on (idleFor), so idle() returns.
 */
fun <T : Activity> openForm(type: Class<T>, intent: Intent): T {
    ShadowChoreographer.setPaused(true)
    return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
}

/** After a test: closes the screens [openForm] started and lets their last frame come (Compose's main dispatcher waits for it), then unpauses. */
fun closeForms() {
    shadowOf(Looper.getMainLooper()).idle()
    opened.forEach { it.close() }
    opened.clear()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    ShadowChoreographer.setPaused(false)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The seller config that the form's delivery section fetched, once it has come back and been applied (null before):
 * the section is judged when a field changes, so a price typed before the config is applied leaves it hidden.
 */
fun PostAdFragment.deliverySellerConfig(): SellerConfig? =
    (PostAdFragment::class.java.getDeclaredField("delivery").apply { isAccessible = true }.get(this) as? DeliveryPostController)?.sellerConfig

/** Types into one of the posting form's text fields (PostAdFormController's TextInputViews) as the keyboard does: the field's text input takes the text. */
@OptIn(ExperimentalComposeUiApi::class)
fun Activity.typeInto(id: Int, text: String) {
    val root = formShows { findViewById<View?>(id)?.let { StartApp.roots(it).firstOrNull() } }
    root.measureAndLayoutForTest()
    val input = allNodes(root.semanticsOwner.unmergedRootSemanticsNode).first { it.config.contains(SemanticsActions.SetText) }
    input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    // Compose lays a changed field out when its view draws, and Robolectric draws nothing: without this pass the
    // field keeps the text layout of its empty start, and when it later takes focus its cursor is out of bounds.
    root.measureAndLayoutForTest()
}

/** Presses the keyboard's action key (here "Next") in one of the form's text fields. */
@OptIn(ExperimentalComposeUiApi::class)
fun Activity.pressImeAction(id: Int) {
    val root = formShows { findViewById<View?>(id)?.let { StartApp.roots(it).firstOrNull() } }
    root.measureAndLayoutForTest()
    val input = allNodes(root.semanticsOwner.unmergedRootSemanticsNode).first { it.config.contains(SemanticsActions.OnImeAction) }
    input.config[SemanticsActions.OnImeAction].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

/** Waits until one of the form's fields shows [value] (an edited ad's values come from the posting service). */
fun Activity.awaitField(id: Int, value: String) =
    check(app.StartApp.waitUntil { (findViewById<View?>(id) as? app.form2.ParameterFieldView)?.value == value }) { "the field did not show $value" }

/** The rest of what every ad needs besides its title: a description and who to contact. */
fun Activity.fillDescriptionAndContact(description: String = "Kept in a dry room, works well, pick up in town.") {
    typeInto(R.id.descriptionView, description)
    typeInto(R.id.contactPersonView, "Anna Nowak")
    typeInto(R.id.emailView, "anna@example.com")
}

/** Taps the Compose choice that shows [text] once it is on its screen (not moved out of it, as a hidden sheet's are). */
@OptIn(ExperimentalComposeUiApi::class)
fun Activity.tapText(text: String) = formShows {
    StartApp.roots(window.decorView).firstNotNullOfOrNull { root ->
        root.measureAndLayoutForTest()
        allNodes(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { node ->
            node.config.contains(SemanticsActions.OnClick) && node.positionInRoot.y < (root as View).height &&
                allNodes(node).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        }
    }
}.config[SemanticsActions.OnClick].action!!.invoke()

/** Moves the clock on (frames come) until [get] gives something: the form shows once its screen has drawn. */
private fun <T : Any> formShows(get: () -> T?): T {
    var found: T? = null
    app.StartApp.waitUntil(Duration.ofMillis(20)) { found = get(); found != null }
    return found ?: throw AssertionError("the form's field did not show")
}

private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }
