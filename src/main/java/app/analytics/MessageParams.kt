/*
 * Writes message and push identifiers, skipping null ones. The push ID is stored under both pushId
 * and push_id, so readers of either key get the same value.
 */
package app.analytics

import tracking.TrackingScope

internal fun TrackingScope.setConversationId(id: String?) {
    id?.let { params()["conversation_id"] = id }
}

internal fun TrackingScope.setCampaignId(id: String?) {
    id?.let { params()["campaign_id"] = id }
}

internal fun TrackingScope.setPushId(id: String?) {
    id?.let {
        params()["pushId"] = id
        params()["push_id"] = id
    }
}

internal fun TrackingScope.setToolSource(toolSource: String?) {
    toolSource?.let { params()["tool_source"] = toolSource }
}

internal fun TrackingScope.setMessageVariantId(novaResponseVariantId: String?) {
    novaResponseVariantId?.let { params()["message_variant_id"] = novaResponseVariantId }
}
