/*
 * Records page views and events by launching a coroutine on the main dispatcher that gets the
 * session's tracking scope, lets the caller's builder fill it, and passes it to trackEvent. Its
 * non-null params are then sent to the ninja delegate on a private single-thread dispatcher, once
 * the delegate is ready or has timed out. Those params, merged with the delegate's eventParams,
 * reach every registered listener as a TrackerEvent. The trackPage and trackEvent overloads only
 * turn optional arguments into builder calls before reaching track.
 */
package pl.velvolin.tracker2

import app.analytics.trackEvent
import com.norravia.common.tracker.TrackerEventType
import com.norravia.common.util.Tracker
import dispatchers.AppCoroutineDispatchers
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.tracker2.client.NinjaDelegate
import tracking.TrackerEvent
import tracking.TrackingScope
import tracking.putParams
import tracking.TrackerSession

internal open class TrackerImpl(
    private val trackerDataProvider: TrackerSession<TrackingScope>,
    private val ninjaDelegate: NinjaDelegate,
    private val debug: Boolean,
    dispatchers: AppCoroutineDispatchers,
) : Tracker {
    /**
     * Every track call launches here, so listeners and afterTrackCallback run on the main
     * dispatcher.
     */
    private val scope = CoroutineScope(dispatchers.main)
    /**
     * add and remove change this list directly, while track reads it from launched coroutines
     * through a copy.
     */
    private val listeners = arrayListOf<(TrackerEvent) -> Unit>()
    /**
     * Backed by one thread, so delegate trackEvent and trackView calls run one at a time.
     */
    private val dispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun trackPage(name: String, data: Map<String, Any>?) {
        trackPageView(name) {
            if (data != null) {
                putParams(data)
            }
        }
    }

    /**
     * A null touchPointPage or data only skips its setter, so the page view is still tracked.
     */
    override fun trackPage(name: String, touchPointPage: String?, data: Map<String, Any>?) {
        trackPageView(name) {
            if (data != null) {
                putParams(data)
            }
            if (touchPointPage != null) {
                setTouchPointPage(touchPointPage)
            }
        }
    }

    override fun trackEvent(
        name: String,
        data: Map<String, Any>?,
        touchPointPage: String?,
        touchPointButton: String?,
    ) {
        // For example, with data and touchPointButton given and touchPointPage null, only
        // putParams and setTouchPointButton run.
        trackEventWithBuilder(name) {
            if (data != null) {
                putParams(data)
            }
            if (touchPointPage != null) {
                setTouchPointPage(touchPointPage)
            }
            if (touchPointButton != null) {
                setTouchPointButton(touchPointButton)
            }
        }
    }

    override fun trackPageView(
        name: String,
        afterTrackCallback: (() -> Unit)?,
        dataBuilder: (suspend TrackingScope.() -> Unit)?,
    ) {
        track(
            actionName = name,
            type = TrackerEventType.PAGEVIEW,
            dataBuilder = dataBuilder,
            afterTrackCallback = afterTrackCallback,
        )
    }

    override fun trackEventWithBuilder(
        name: String,
        dataBuilder: (suspend TrackingScope.() -> Unit),
    ) {
        track(
            actionName = name,
            type = TrackerEventType.EVENT,
            dataBuilder = dataBuilder,
        )
    }

    override fun addListener(listener: (TrackerEvent) -> Unit) {
        listeners.add(listener)
    }

    override fun removeListener(listener: (TrackerEvent) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * Returns at once, because all the work runs in the launched coroutine, so builder or delegate
     * errors never reach the caller.
     */
    fun track(
        actionName: String,
        type: TrackerEventType,
        dataBuilder: (suspend TrackingScope.() -> Unit)?,
        afterTrackCallback: (() -> Unit)? = null,
    ) {
        scope.launch {
            val data = trackerDataProvider.get()
            // A null scope from the provider throws here and ends the coroutine before anything is
            // sent.
            dataBuilder?.invoke(data!!)

            data!!.trackEvent(
                actionName = actionName,
                type = type,
            )

            // Ninja
            val ninjaEventParams = data.params.filterValues { it != null }.mapValues { it.value!! }
            // The null filter above lets the values be typed as non-null; this suspends until the
            // delegate is ready or has timed out.
            ninjaDelegate.waitUntilReadyOrTimeout()
            withContext(dispatcher) {
                when (type) {
                    TrackerEventType.EVENT -> {
                        ninjaDelegate.trackEvent(
                            eventName = actionName,
                            data = ninjaEventParams,
                        )
                    }

                    TrackerEventType.PAGEVIEW -> {
                        ninjaDelegate.trackView(
                            eventName = actionName,
                            data = ninjaEventParams,
                        )
                    }
                }
            }

            // Dispatch event
            val eventParams = ninjaEventParams + ninjaDelegate.eventParams
            // Delegate eventParams are added last, so on equal keys they win: {"a":1} + {"a":2}
            // gives "a" = 2.
            val trackerEvent = TrackerEvent(
                actionName = actionName,
                type = type,
                params = eventParams,
            )
            // Iterating a copy lets a listener add or remove listeners during dispatch without a
            // ConcurrentModificationException.
            ArrayList(listeners).forEach { it.invoke(trackerEvent) }

            if (debug) {
                // Debug message; it is built but not printed anywhere
                "$actionName | $eventParams"
            }

            // After track callback
            afterTrackCallback?.invoke()
        }
    }

    companion object
}
