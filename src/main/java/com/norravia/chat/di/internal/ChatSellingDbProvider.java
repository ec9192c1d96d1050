/*
 * Abstract holder of one static method that hands the Context straight to
 * InternalChatModule.Companion.provideChatSellingDb and casts the checked result to ChatSellingDb,
 * so callers use it without an instance.
 */
package com.norravia.chat.di.internal;

import android.content.Context;

import com.norravia.chat.databases.ChatSellingDb;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatSellingDbProvider implements Factory {
    /**
     * Preconditions.checkNotNullFromProvides rejects a null selling database from the module.
     */
    public static ChatSellingDb provideChatSellingDb(Context context) {
        return (ChatSellingDb) Preconditions.checkNotNullFromProvides(InternalChatModule.Companion.provideChatSellingDb(context));
    }
}
