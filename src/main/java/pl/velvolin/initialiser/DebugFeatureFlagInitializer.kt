/*
 * On startup, runs the optional debug flag initializer on the main scope, but only when the
 * enabled flag is true and an implementation is present.
 */
package pl.velvolin.initialiser

import android.app.Application
import java.util.Optional
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DebugFeatureFlagInitializer(
    private val enabled: Boolean,
    private val debugFlagInitializer: Optional<DebugFlagInitializer>
) : Initializer {

    override fun attachApplication(application: Application) {
        if (debugFlagInitializer.isPresent && enabled) {
            MainScope().launch {
                debugFlagInitializer.get().initialize()
            }
        }
    }
}
