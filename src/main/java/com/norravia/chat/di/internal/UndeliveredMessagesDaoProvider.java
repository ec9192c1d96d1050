package com.norravia.chat.di.internal;

import com.norravia.chat.databases.UndeliveredMessagesDb;
import com.norravia.chat.databases.UndeliveredMessagesDao;

import dagger.internal.Preconditions;
import dagger.internal.e_2;

public abstract class UndeliveredMessagesDaoProvider implements e_2 {
    /**
     * Preconditions.d rejects a null undelivered-messages DAO from the module, so callers never
     * get null.
     */
    public static UndeliveredMessagesDao provideUndeliveredMessagesDao(UndeliveredMessagesDb undeliveredMessagesDb) {
        return (UndeliveredMessagesDao) Preconditions.d(InternalChatModule.Companion.provideUndeliveredMessagesDao(undeliveredMessagesDb));
    }
}
