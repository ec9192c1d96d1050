package com.norravia.chat.di.internal;

import com.norravia.chat.databases.ChatSellingDao;
import com.norravia.chat.databases.ChatSellingDb;

import dagger.internal.Preconditions;
import dagger.internal.e_2;

public abstract class ChatSellingDaoProvider implements e_2 {
    /**
     * Preconditions.d rejects a null selling DAO from the module, so callers never get null.
     */
    public static ChatSellingDao provideChatSellingDao(ChatSellingDb chatSellingDb) {
        return (ChatSellingDao) Preconditions.d(InternalChatModule.Companion.provideChatSellingDao(chatSellingDb));
    }
}
