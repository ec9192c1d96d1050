/*
 * Constructing this attaches an observer to the lifecycle; the lifecycle, not the binder, holds
 * that observer, so nothing needs to keep the binder itself.
 */
package com.norravia.chat.core.impl.utils

import androidx.lifecycle.Lifecycle

class ActiveConversationBinder(
    lifecycle: Lifecycle,
    pushListenerCallback: ValueCallback,
    identifiable: Identifiable?,
    activeConversationCache: ChatSessionState
) {
    /**
     * Callers of the factory pass no ChatSessionState, so the implementation supplies that cache;
     * identifiable defaults to null.
     */
    interface Factory {
        fun create(
            lifecycle: Lifecycle,
            pushListenerCallback: ValueCallback,
            identifiable: Identifiable? = null,
        ): ActiveConversationBinder
    }

    init {
        lifecycle.addObserver(
            ActiveConversationObserver(
                activeConversationCache = activeConversationCache,
                pushListenerCallback = pushListenerCallback,
                identifiable = identifiable,
                lifecycle= lifecycle
            )
        )
    }
}
