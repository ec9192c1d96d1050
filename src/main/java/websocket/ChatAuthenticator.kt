package websocket

import okhttp3.Response

/** Signs the chat socket in: the user's token for each connection, and what a refused one means. */
interface ChatAuthenticator {
    fun authToken(): String

    fun onResponse(response: Response)
}
