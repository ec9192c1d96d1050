package app.ui.dispatch

class UniqueActionDispatcher : ActionDispatcher {

    private val handledKeys = HashSet<String>()
    private var callback: ((String) -> Unit)? = null

    override fun clear() {
        handledKeys.clear()
    }

    override fun setCallback(callback: ((String) -> Unit)?) {
        this.callback = callback
    }

    fun currentCallback(): ((String) -> Unit)? = callback

    // Invokes the callback only the first time a given id/container pair is seen
    fun dispatchOnce(actionId: Int, container: String) {
        // The key is the id and the container joined by a colon; the id never holds a colon, so
        // each distinct pair gives a distinct key.
        val key = "${actionId}:${container}"
        // The add call returns false on a repeat key, so the callback runs only for the first key.
        if (handledKeys.add(key)) {
            // A key is still marked as handled when no callback is set, so a later call with the
            // same key stays silent until clear is called.
            currentCallback()?.invoke(container)
        }
    }
}
