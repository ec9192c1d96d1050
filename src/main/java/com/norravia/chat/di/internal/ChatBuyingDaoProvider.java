package com.norravia.chat.di.internal;

import com.norravia.chat.databases.ChatBuyingDao;
import com.norravia.chat.databases.ChatBuyingDb;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatBuyingDaoProvider implements Factory {
    /**
     * Preconditions.checkNotNullFromProvides rejects a null DAO from the module, so callers never get null.
     */
    public static ChatBuyingDao provideChatBuyingDao(ChatBuyingDb chatBuyingDb) {
        return (ChatBuyingDao) Preconditions.checkNotNullFromProvides(InternalChatModule.Companion.provideChatBuyingDao(chatBuyingDb));
    }
}
