package com.norravia.chat.conversation;

public abstract class ConversationFlags {
    /**
     * Always returns true; there is no disabled state here.
     */
    public static boolean isEnabled() {
        return true;
    }
}
