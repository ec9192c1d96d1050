/*
 * Abstract holder of one static method that hands the Context straight to
 * InternalChatModule.Companion.provideUndeliveredMessagesDb and casts the checked result to
 * UndeliveredMessagesDb, so callers use it without an instance.
 */
package com.norravia.chat.di.internal;

import android.content.Context;

import com.norravia.chat.databases.UndeliveredMessagesDb;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class UndeliveredMessagesDbProvider implements Factory {
    /**
     * Preconditions.checkNotNullFromProvides rejects a null undelivered-messages database from the module.
     */
    public static UndeliveredMessagesDb provideUndeliveredMessagesDb(Context context) {
        return (UndeliveredMessagesDb) Preconditions.checkNotNullFromProvides(InternalChatModule.Companion.provideUndeliveredMessagesDb(context));
    }
}
