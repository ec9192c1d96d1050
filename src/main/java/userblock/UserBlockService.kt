package userblock

import chatapi.ConversationHelper

/**
 * The user blocking that UserBlockServiceProvider provides (UserBlockServiceFactory), on the chat
 * helper, whose setConversationRespondentBlockedState blocks or unblocks. Nothing calls it yet.
 */
class UserBlockService(val conversationHelper: ConversationHelper)
