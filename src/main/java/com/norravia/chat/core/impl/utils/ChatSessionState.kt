package com.norravia.chat.core.impl.utils

/**
 * The conversation screen in front (its callback and, for one conversation, its id), set while it
 * is resumed: a new message for it is passed to the callback instead of being announced.
 */
class ChatSessionState {
    private var callback: ValueCallback? = null
    private var identifiable: Identifiable? = null

    fun setState(callback: ValueCallback, identifiable: Identifiable?) {
        this.callback = callback
        this.identifiable = identifiable
    }

    fun clearState() {
        callback = null
        identifiable = null
    }

    fun getConversationId(): String? = identifiable?.id

    fun notifyConversation(id: String) {
        callback?.onValueChanged(id)
    }
}

typealias ChatCoroutineDispatchers = dispatchers.AppCoroutineDispatchers
