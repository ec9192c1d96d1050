package com.norravia.chat.di.internal;

import android.content.Context;

import com.norravia.chat.databases.MyConversationsDb;

import dagger.internal.Preconditions;
import dagger.internal.e_2;

public abstract class MyConversationsDbProvider implements e_2 {
    /**
     * Preconditions.d rejects a null conversations database from the module.
     */
    public static MyConversationsDb provideMyConversationsDb(Context context) {
        return (MyConversationsDb) Preconditions.d(InternalChatModule.Companion.provideMyConversationsDb(context));
    }
}
