package pl.velvolin.di.hilt

import chatapi.ConversationHelper
import userblock.UserBlockService

/** Written from UserBlockServiceProvider: the user blocking on the chat helper given. */
interface UserBlockServiceFactory {
    companion object {
        fun userBlockService(conversationHelper: ConversationHelper): UserBlockService =
            UserBlockService(conversationHelper)
    }
}
