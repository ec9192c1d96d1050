package pl.velvolin.app.ad.fragment

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import kotlin.jvm.internal.AdaptedFunctionReference

// Launches the bound launcher with default options.
internal class LaunchRequest : AdaptedFunctionReference(0, null, null, null, 0), Function0<Any?> {
    /**
     * The unchecked cast assumes the bound receiver is an ActivityResultLauncher taking Unit
     * input.
     */
    override fun invoke() {
        (this.receiver as ActivityResultLauncher<Unit>).launch()
    }
}
