package com.norravia.chat.di.internal;

import android.content.Context;

import com.norravia.chat.databases.ChatBuyingDb;

import dagger.internal.Preconditions;
import dagger.internal.e_2;

public abstract class ChatBuyingDbProvider implements e_2 {
    /**
     * Preconditions.d rejects a null database from the module.
     */
    public static ChatBuyingDb provideChatBuyingDb(Context context) {
        return (ChatBuyingDb) Preconditions.d(InternalChatModule.Companion.provideChatBuyingDb(context));
    }
}
