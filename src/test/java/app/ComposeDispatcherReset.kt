package app

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * A Robolectric plugin (META-INF/services) run before each test: Compose's main-thread dispatcher,
 * AndroidUiDispatcher.Main, is a static that all tests of the JVM share. Between tests Robolectric
 * empties the main looper, and with it the trampoline run or frame that the dispatcher had asked
 * for; its flags would stay set, it would never ask again, and the Compose screens of later tests
 * would never recompose. The dispatcher is put back in step with the emptied looper; the snapshot
 * manager's turn, queued by a test that ended before the looper ran it, is run rather than dropped.
 */
class ComposeDispatcherReset : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val kept = synchronized(field("lock").get(dispatcher)!!) {
            val trampolined = field("toRunTrampolined").get(dispatcher) as ArrayDeque<*>
            // Compose's GlobalSnapshotManager (one per JVM) waits here for its turn: dropped, it never passes a write on again.
            val snapshotManager = trampolined.filter { "GlobalSnapshotManager" in it.toString() }
            trampolined.clear()
            (field("toRunOnFrame").get(dispatcher) as MutableList<*>).clear()
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
            snapshotManager
        }
        kept.forEach { (it as Runnable).run() }
    }
}
