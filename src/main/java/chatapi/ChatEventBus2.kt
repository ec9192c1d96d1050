package chatapi

/** An app-wide observer of the chat's socket events, registered once when the chat helper starts. */
interface ChatEventBus2 {
    fun register()
}
