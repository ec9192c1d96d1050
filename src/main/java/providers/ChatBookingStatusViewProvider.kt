package providers

import hooks.ConversationAdOnClick

/** The booking status shown under the conversation's ad (an optional feature; written from its caller, ChatConversationActivity). */
interface ChatBookingStatusViewProvider : ConversationAdOnClick
