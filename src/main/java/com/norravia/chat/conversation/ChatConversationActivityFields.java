package com.norravia.chat.conversation;

import com.norravia.chat.core.impl.utils.ActiveConversationBinder;

import java.util.Optional;

// Field injection helpers for ChatConversationActivity.
public abstract class ChatConversationActivityFields {

    /**
     * Each setter writes the field directly with no null check; a null Optional is stored as is,
     * not turned into Optional.empty().
     */
    public static void setBookingStatusViewProvider(ChatConversationActivity activity, Optional bookingStatusViewProvider) {
        activity.bookingStatusViewProvider = bookingStatusViewProvider;
    }

    public static void setDeliveryViewProvider(ChatConversationActivity activity, Optional deliveryViewProvider) {
        activity.deliveryViewProvider = deliveryViewProvider;
    }

    public static void setExternalContracts(ChatConversationActivity activity, Optional externalContracts) {
        activity.externalContracts = externalContracts;
    }

    /**
     * Overwrites any factory set earlier, so the last call wins.
     */
    public static void setActiveConversationBinderFactory(ChatConversationActivity activity, ActiveConversationBinder.Factory activeConversationBinderFactory) {
        activity.activeConversationBinderFactory = activeConversationBinderFactory;
    }
}
