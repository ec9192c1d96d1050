package pl.velvolin.di.hilt

import core.util.UserSession
import websocket.ChatSettings

/** Written from RemoteConfigProvider: the signed-in user as the chat reads it (as AppComponent.chatSettings()). */
interface WebSocketModule {
    companion object {
        fun provideRemoteConfig(userSession: UserSession): ChatSettings = object : ChatSettings {
            override fun isLoggedIn() = userSession.isLoggedIn()
            override fun getUserId(): String? = userSession.getUserId()
        }
    }
}
