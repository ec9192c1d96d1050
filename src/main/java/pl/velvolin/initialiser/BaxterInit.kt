/*
 * Turns Baxter's callback-based initialisation into a suspending call: initBaxter suspends until
 * the config callback reports success or an error, and initOn is a shorthand that calls it on the
 * receiving instance. isEnabled only asks Baxter whether it is initialised.
 */
package pl.velvolin.initialiser

import android.content.Context
import com.solrarel.advertising.baxterandroid.Baxter
import com.solrarel.advertising.baxterandroid.ConfigCallback
import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig
import com.solrarel.advertising.baxterandroid.data.entities.ClientConfig
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Baxter.initOn(
    context: Context,
    config: ClientConfig,
) {
    initBaxter(
        baxter = this,
        context = context,
        config = config,
    )
}

fun isEnabled(): Boolean {
    return Baxter.isInitialized()
}

suspend fun initBaxter(
    baxter: Baxter,
    context: Context,
    config: ClientConfig,
) {
    // A received config resumes the caller with Unit and is otherwise discarded, while onError
    // makes the suspended call throw IllegalStateException carrying the callback's message; no
    // cancellation handler is registered on the continuation.
    suspendCancellableCoroutine<Unit> { continuation ->
        baxter.initialize(
            context,
            config,
            object : ConfigCallback {
                override fun onError(message: String) {
                    continuation.resumeWithException(IllegalStateException(message))
                }

                override fun onConfigReceived(advertisingConfig: AdvertisingConfig) {
                    continuation.resume(Unit)
                }
            }
        )
    }
}
