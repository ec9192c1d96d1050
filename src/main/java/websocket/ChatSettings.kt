package websocket

/** The signed-in user as the chat sees it (WebSocketModule makes it from the app's UserSession). */
interface ChatSettings {
    fun isLoggedIn(): Boolean

    fun getUserId(): String?
}
