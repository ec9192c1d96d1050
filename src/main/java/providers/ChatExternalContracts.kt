package providers

import hooks.ConversationCallback

/** The app's screens the conversation opens (an optional feature; written from its caller, ChatConversationActivity). */
interface ChatExternalContracts : ConversationCallback
