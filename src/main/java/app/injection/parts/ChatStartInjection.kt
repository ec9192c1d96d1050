package app.injection.parts

import app.injection.AppComponent
import com.syletia.olx.chat.ChatTracker
import pl.velvolin.initialiser.ChatInitializer
import pl.velvolin.initialiser.Initializer

/* The chat's start (ChatInitializer) and the tracker of the chat's events. */

/**
 * The chat's events to the app's tracker. The one event that reads the fixed buyer flag,
 * "reply_chat_sent", is the first message on an ad, which only a buyer sends.
 */
fun AppComponent.chatTracker(): ChatTracker = single("ChatTracker") {
    ChatTracker(tracker2(), true, currentAdsController())
}

fun AppComponent.initializersChatStart(): Set<Initializer> = linkedSetOf(
    ChatInitializer(chatHelper(), userSessionEvents(), chatTracker()),
)
