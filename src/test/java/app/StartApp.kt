package app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.StubServerTrackingAndExperiments
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.laquesisHelper
import com.syletia.laquesis.main.Laquesis
import pl.velvolin.initialiser.LaquesisInitializer
import java.io.File
import kotlin.concurrent.thread

/**
 * Starts the app as a device would: the Application from the manifest, then the launcher activity,
 * following each activity that the current one opens, until one stays. Used by the start command
 * (README) and by the start's tests.
 */
object StartApp {

    class Screen(val activity: Activity, val texts: List<String>)

    fun launch(maxHops: Int = 5): Screen {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent = launcherIntent() ?: error("the manifest names no launcher activity")
        var activity: Activity = start(intent)
        repeat(maxHops) {
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: return@repeat
            if (next.component == null) return@repeat
            intent = next
            activity = start(intent)
        }
        return Screen(activity, texts(activity.window.decorView))
    }

    /** The manifest's launcher intent. */
    fun launcherIntent(): Intent? =
        RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName) }

    /** The launcher activity's class, or null while its file is not in the build yet. */
    fun launcherClass(): Class<out Activity>? {
        val name = launcherIntent()?.component?.className ?: return null
        return try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    private fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        return activity
    }

    private val openScreens = mutableListOf<ActivityController<*>>()

    /** Keeps [controller] for [closeScreens] at the test's end. */
    fun <A : Activity> screen(controller: ActivityController<A>): ActivityController<A> = controller.also { openScreens += it }

    /**
     * Destroys the screens that the test kept: a live ad page's coroutines and frames otherwise run on into the next
     * test (seen as an ad page laid out during the next test's start, before its Application stood).
     */
    fun closeScreens() {
        openScreens.forEach { runCatching { it.pause().stop().destroy() } }
        openScreens.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The one shared bounded wait of the tests: up to 1500 turns, each checking [done] and, while it is false, letting the
     * main looper run [step] of clock time and the background threads 10 ms. Returns whether [done] came true.
     * Compose state written outside composition is announced each turn (as in ComposeNodes).
     */
    fun waitUntil(step: java.time.Duration = java.time.Duration.ofMillis(50), done: () -> Boolean): Boolean {
        repeat(1500) {
            if (done()) return true
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(10)
        }
        return done().also { if (!it) dumpThreads() }
    }

    /** What every thread was doing when a wait ran out (the test's failure alone doesn't say what the app was stuck on). */
    private fun dumpThreads() {
        Thread.getAllStackTraces().forEach { (t, frames) ->
            System.err.println("wait ran out; thread ${t.name} ${t.state}\n  " + frames.take(8).joinToString("\n  "))
        }
        System.err.println("wait ran out; Laquesis flags ${Laquesis.getActiveFlagList().map { it.name }}")
    }

    /**
     * Turns a feature flag of the stand-in on or off and fetches the definitions again, once the app's own start of
     * Laquesis (on a background thread) is through: a fetch of its, still running, would land after this one and undo it.
     */
    fun setFlag(name: String, on: Boolean) {
        awaitLaquesis()
        if (on) StubServerTrackingAndExperiments.flags.addIfAbsent(name) else StubServerTrackingAndExperiments.flags.remove(name)
        thread { Laquesis.fetchNewDefinitions(null, null) }.join()
    }

    /**
     * Waits until this test's app has started Laquesis (the app's initializer sets its ready listener last). An earlier
     * test's start that began before this app's and ended after it leaves its own listener there, but the context kept is
     * this app's: with no start running, that too means this app's start is through.
     */
    fun awaitLaquesis() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val started = (app.generatedComponent() as AppComponent).laquesisHelper().onReadyListener
        val listener = Laquesis::class.java.getDeclaredField("onReadyListener").apply { isAccessible = true }
        val context = Laquesis::class.java.getDeclaredField("appContext").apply { isAccessible = true }
        check(waitUntil(java.time.Duration.ZERO) { (listener.get(null) === started || context.get(null) === app) && laquesisStarts().isEmpty() }) {
            "Laquesis did not start (${if (listener.get(null) === started) "listener set" else "no listener"}; starts running: " +
                laquesisStarts().entries.joinToString { (t, frames) -> "${t.name} ${t.state} at ${frames.firstOrNull()}" } + ")"
        }
    }

    /** The threads in an app's start of Laquesis, still running: an earlier test's, ending late, would overwrite the flags. */
    private fun laquesisStarts() = Thread.getAllStackTraces().filterValues { frames ->
        frames.any { it.className.startsWith(LaquesisInitializer::class.java.name) }
    }

    /** The Compose roots under [view], itself included, in tree order. */
    fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every Compose semantics node under [view], each root's own included, in tree order. */
    fun nodes(view: View): List<SemanticsNode> = roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The texts shown: TextViews and Compose text, in layout order. */
    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walkNodes(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            node.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(view)
        return out
    }

    fun screenshot(activity: Activity, file: File): File {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
