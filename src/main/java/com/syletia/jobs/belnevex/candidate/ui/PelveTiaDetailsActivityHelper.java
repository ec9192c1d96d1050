/*
 * Assigns the chatIntents field of a PelveTiaDetailsActivity from outside that class, with no
 * checks on either argument.
 */
package com.syletia.jobs.belnevex.candidate.ui;

import chat.ChatIntents;

public abstract class PelveTiaDetailsActivityHelper {
    public static void injectChatIntents(PelveTiaDetailsActivity activity, ChatIntents chatIntents) {
        activity.chatIntents = chatIntents;
    }
}
