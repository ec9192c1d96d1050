/*
 * Ties the ad manager to a host lifecycle: it disposes the manager on destroy and, when ads are
 * managed, also flushes it, clears downloaded ads and impressions on pause, and asks the adapter
 * to redraw loaded positions on resume.
 */
package com.solrarel.advertising.baxterandroid.domain.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class BaxterAdLifecycleObserver(
    private val baxterAdManager: BaxterAdManagerImpl,
    private val manageAds: Boolean

) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Dispose runs before flush, so the manager's job is already cancelled when flush clears
        // its state.
        baxterAdManager.dispose()
        if (manageAds) {
            baxterAdManager.flush()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        if (manageAds) {
            baxterAdManager.downloader.clearCache()
            baxterAdManager.impressionTracker.clear()

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        if (manageAds) {
            // Refresh only positions that have a loaded ad
            baxterAdManager.loadedPositions.forEach { position ->
                baxterAdManager.adapterProvider?.invoke()?.notifyItemChanged(position)
            }
        }
    }
}
