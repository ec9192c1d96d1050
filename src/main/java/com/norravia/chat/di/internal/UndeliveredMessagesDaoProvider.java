package com.norravia.chat.di.internal;

import com.norravia.chat.databases.UndeliveredMessagesDb;
import com.norravia.chat.databases.UndeliveredMessagesDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class UndeliveredMessagesDaoProvider implements Factory {
    /**
     * Preconditions.checkNotNullFromProvides rejects a null undelivered-messages DAO from the module, so callers never
     * get null.
     */
    public static UndeliveredMessagesDao provideUndeliveredMessagesDao(UndeliveredMessagesDb undeliveredMessagesDb) {
        return (UndeliveredMessagesDao) Preconditions.checkNotNullFromProvides(InternalChatModule.Companion.provideUndeliveredMessagesDao(undeliveredMessagesDb));
    }
}
