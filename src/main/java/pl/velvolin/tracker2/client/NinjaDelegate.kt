/*
 * Wraps the Ninja SDK by holding super properties and default event params, forwarding deep links,
 * events and views to Ninja, and letting suspending callers wait for readiness. markReady runs
 * every queued action, which resumes each coroutine parked in awaitReady, and then merges Ninja's
 * default Hydra params into eventParams.
 */
package pl.velvolin.tracker2.client

import android.app.Activity
import com.solrarel.clm.clm_android_ninja_base.Ninja
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

open class NinjaDelegate {
    open val superProperties: HashMap<String, Any> = hashMapOf()
    open val eventParams: HashMap<String, Any> = hashMapOf()
    
    open var isReady: Boolean = false

    // Callbacks run once the SDK reports that it is ready
    private val pendingActions = mutableListOf<() -> Unit>()

    open fun markReady() {
        isReady = true
        pendingActions.forEach { it.invoke() }
        pendingActions.clear()
        eventParams.putAll(Ninja.getHydraEventDefaultParams())
    }

    /**
     * Queues an action that resumes this coroutine, so the caller stays suspended until markReady
     * runs the queue.
     */
    private suspend fun awaitReady() = suspendCancellableCoroutine<Unit> { cont ->
        pendingActions += { runCatching { cont.resume(Unit) } }
    }

    // Waits at most five seconds for readiness; a timeout or failure is ignored
    open suspend fun waitUntilReadyOrTimeout() {
        if (isReady) return
        runCatching { withTimeout(5_000) { awaitReady() } }
    }

    /**
     * Merges into the existing map, so a duplicate key takes the new value.
     */
    open fun addSuperProperties(superProperties: Map<String, Any>) = this.superProperties.putAll(superProperties)
    open fun trackDeepLink(activity: Activity) = Ninja.sendDeepLinkData(activity)
    open fun trackEvent(eventName: String, data: Map<String, Any>) = Ninja.trackEvent(eventName, data)
    open fun trackView(eventName: String, data: Map<String, Any>) = Ninja.trackView(eventName, data)

    companion object
}
