package com.norravia.useraccounts.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Reads and drives the Compose screens on the window (the account screens' tests). */
@OptIn(ExperimentalComposeUiApi::class)
object ComposeNodes {

    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the nearest clickable holder of the last node showing [text] that has one (a title has none). */
    fun click(text: String) {
        val holder = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .mapNotNull { n ->
                var node: SemanticsNode? = n
                while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
                node
            }.last()
        holder.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /** Taps the first node tagged [tag] (an icon without text). */
    fun clickTag(tag: String) {
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /** Types [text] into the [index]th text field on the screen. */
    fun type(index: Int, text: String) {
        await("a text field number $index is shown") { fields().size > index }
        val field = nodes().filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        frames()
    }

    /** Types [text] into the text field that now holds [current]. */
    fun typeInto(current: String, text: String) {
        val field = nodes().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == current && it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        frames()
    }

    /** The texts the screen's text fields hold. */
    fun fields(): List<String> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /** Runs the main looper (frames included) while requests run on OkHttp's threads. */
    fun await(what: String, done: () -> Boolean) {
        repeat(200) {
            frames()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("$what; shown: ${texts()}", done())
    }

    /**
     * Runs 50 ms of the main looper: never idle(), which a loading indicator's endless animation keeps busy. State written
     * outside composition is announced first, as Compose's own test rule does: Compose's global announcer is lost for the
     * whole JVM once a test ends with its turn still queued on the main looper.
     */
    private fun frames() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        composeRoots().forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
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
