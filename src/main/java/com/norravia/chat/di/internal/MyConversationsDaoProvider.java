package com.norravia.chat.di.internal;

import com.norravia.chat.databases.MyConversationsDao;
import com.norravia.chat.databases.MyConversationsDb;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class MyConversationsDaoProvider implements Factory {
    /**
     * Preconditions.checkNotNullFromProvides rejects a null conversations DAO from the module, so callers never get null.
     */
    public static MyConversationsDao provideMyConversationsDao(MyConversationsDb myConversationsDb) {
        return (MyConversationsDao) Preconditions.checkNotNullFromProvides(InternalChatModule.Companion.provideMyConversationsDao(myConversationsDb));
    }
}
