package app

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `mvn -q test -Dtest=StartCommand -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts the app as a device would and prints what the screen shows, with a PNG of it in
 * target/start.png. Not a test of the suite: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name} (${app.packageName}) started")
        val launcher = StartApp.launcherIntent()?.component?.className
        if (StartApp.launcherClass() == null) {
            println("launcher activity $launcher is not in the build yet (README, 'Files left out so far')")
            return
        }
        val screen = StartApp.launch()
        println("screen: ${screen.activity.javaClass.name}")
        screen.texts.forEach { println("  text: $it") }
        val png = StartApp.screenshot(screen.activity, File("target/start.png"))
        println("screenshot: ${png.absolutePath}")
    }
}
