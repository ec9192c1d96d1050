/*
 * Mirrors the owner's resumed period into a shared ChatSessionState: resume stores the callback
 * and identifiable, pause clears them, and destroy detaches the observer.
 */
package com.norravia.chat.core.impl.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ActiveConversationObserver(
    val activeConversationCache: ChatSessionState,
    val pushListenerCallback: ValueCallback,
    val identifiable: Identifiable?,
    val lifecycle: Lifecycle
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on each resume, so every return from pause restores these same values.
        activeConversationCache.setState(pushListenerCallback, identifiable)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        activeConversationCache.clearState()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycle.removeObserver(this)
    }
}
