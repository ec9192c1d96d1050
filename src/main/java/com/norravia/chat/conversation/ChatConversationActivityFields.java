/*
 * Each static setter writes one dependency directly into a field of the given
 * ChatConversationActivity, so those fields must be visible from this package. Nothing is
 * validated.
 */
package com.norravia.chat.conversation;

import com.norravia.chat.core.impl.utils.ActiveConversationBinder;

import java.util.Optional;

// Field injection helpers for ChatConversationActivity.
public abstract class ChatConversationActivityFields {

    /**
     * The three Optional setters take raw Optional, so the element type is not checked at compile
     * time.
     */
    public static void setBookingStatusViewProvider(ChatConversationActivity activity, Optional bookingStatusViewProvider) {
        activity.chatBookingStatusViewProvider = bookingStatusViewProvider;
    }

    public static void setDeliveryViewProvider(ChatConversationActivity activity, Optional deliveryViewProvider) {
        activity.chatDeliveryViewProvider = deliveryViewProvider;
    }

    public static void setExternalContracts(ChatConversationActivity activity, Optional externalContracts) {
        activity.chatExternalContracts = externalContracts;
    }

    /**
     * The factory goes into the field named pushReceivedListenerFactory, not one named after the
     * parameter.
     */
    public static void setActiveConversationBinderFactory(ChatConversationActivity activity, ActiveConversationBinder.Factory activeConversationBinderFactory) {
        activity.pushReceivedListenerFactory = activeConversationBinderFactory;
    }
}
