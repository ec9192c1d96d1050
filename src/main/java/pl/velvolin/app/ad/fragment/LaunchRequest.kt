package pl.velvolin.app.ad.fragment

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import kotlin.jvm.internal.AdaptedFunctionReference

// Launches the bound launcher with default options.
internal class LaunchRequest(launcher: ActivityResultLauncher<Unit>) :
    AdaptedFunctionReference(0, launcher, ActivityResultLauncher::class.java, "launch", "launch(Ljava/lang/Object;)V", 0), Function0<Any?> {
    /**
     * The bound receiver is the launcher given, an ActivityResultLauncher taking Unit input.
     */
    override fun invoke() {
        (this.receiver as ActivityResultLauncher<Unit>).launch()
    }
}
