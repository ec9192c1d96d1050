/*
 * Writes each dependency straight into the matching ChatFragment field. Callers pass the instance
 * and the value, and no null check is made on either.
 */
package com.syletia.olx.chat;

import core.util.ExperimentHelper;

import chat.ChatViewProvider;

public abstract class ChatFragmentMembersInjector {

    public static void injectChatViewProvider(ChatFragment instance, ChatViewProvider chatViewProvider) {
        instance.chatViewProvider = chatViewProvider;
    }

    public static void injectExperimentHelper(ChatFragment instance, ExperimentHelper experimentHelper) {
        instance.experimentHelper = experimentHelper;
    }
}
