package com.norravia.chat.di.internal;

import android.content.Context;

import com.norravia.chat.databases.UndeliveredMessagesDb;

import dagger.internal.Preconditions;
import dagger.internal.e_2;

public abstract class UndeliveredMessagesDbProvider implements e_2 {
    /**
     * Preconditions.d rejects a null undelivered-messages database from the module.
     */
    public static UndeliveredMessagesDb provideUndeliveredMessagesDb(Context context) {
        return (UndeliveredMessagesDb) Preconditions.d(InternalChatModule.Companion.provideUndeliveredMessagesDb(context));
    }
}
