package com.norravia.chat;

/* The chat module's resource ids: this app's R (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class drawable {
        public static final int chat_warning = com.fixeads.olxportugal.R.drawable.chat_warning;
    }
    public static final class string {
        public static final int chat_conversation_fraud_warning_tooltip_decline = com.fixeads.olxportugal.R.string.chat_conversation_fraud_warning_tooltip_decline;
        public static final int chat_conversation_fraud_warning_tooltip_accept = com.fixeads.olxportugal.R.string.chat_conversation_fraud_warning_tooltip_accept;
    }
}
