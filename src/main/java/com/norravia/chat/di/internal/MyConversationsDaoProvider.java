package com.norravia.chat.di.internal;

import com.norravia.chat.databases.MyConversationsDao;
import com.norravia.chat.databases.MyConversationsDb;

import dagger.internal.Preconditions;
import dagger.internal.e_2;

public abstract class MyConversationsDaoProvider implements e_2 {
    /**
     * Preconditions.d rejects a null conversations DAO from the module, so callers never get null.
     */
    public static MyConversationsDao provideMyConversationsDao(MyConversationsDb myConversationsDb) {
        return (MyConversationsDao) Preconditions.d(InternalChatModule.Companion.provideMyConversationsDao(myConversationsDb));
    }
}
