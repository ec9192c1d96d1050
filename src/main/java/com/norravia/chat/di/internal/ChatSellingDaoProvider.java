package com.norravia.chat.di.internal;

import com.norravia.chat.databases.ChatSellingDao;
import com.norravia.chat.databases.ChatSellingDb;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatSellingDaoProvider implements Factory {
    /**
     * Preconditions.checkNotNullFromProvides rejects a null selling DAO from the module, so callers never get null.
     */
    public static ChatSellingDao provideChatSellingDao(ChatSellingDb chatSellingDb) {
        return (ChatSellingDao) Preconditions.checkNotNullFromProvides(InternalChatModule.Companion.provideChatSellingDao(chatSellingDb));
    }
}
