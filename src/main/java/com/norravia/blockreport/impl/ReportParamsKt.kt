/*
 * Adds the conversation id and the description flag to a tracking scope's parameters, and skips
 * each one when it is null.
 */
package com.norravia.blockreport.impl

import tracking.TrackingScope

fun TrackingScope.putConversationId(conversationId: String?) {
    conversationId?.let { parameters.put("conversation_id", it) }
}

fun TrackingScope.putWithDescription(withDescription: Boolean?) {
    withDescription?.let { parameters.put("with_description", it) }
}
