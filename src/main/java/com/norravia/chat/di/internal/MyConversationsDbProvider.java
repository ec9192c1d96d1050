/*
 * Abstract holder of one static method that hands the Context straight to
 * InternalChatModule.Companion.provideMyConversationsDb and casts the checked result to
 * MyConversationsDb, so callers use it without an instance.
 */
package com.norravia.chat.di.internal;

import android.content.Context;

import com.norravia.chat.databases.MyConversationsDb;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class MyConversationsDbProvider implements Factory {
    /**
     * Preconditions.checkNotNullFromProvides rejects a null conversations database from the module.
     */
    public static MyConversationsDb provideMyConversationsDb(Context context) {
        return (MyConversationsDb) Preconditions.checkNotNullFromProvides(InternalChatModule.Companion.provideMyConversationsDb(context));
    }
}
