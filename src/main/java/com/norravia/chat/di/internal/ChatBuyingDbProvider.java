/*
 * Abstract holder of one static method that hands the Context straight to
 * InternalChatModule.Companion.provideChatBuyingDb and casts the checked result to ChatBuyingDb,
 * so callers use it without an instance.
 */
package com.norravia.chat.di.internal;

import android.content.Context;

import com.norravia.chat.databases.ChatBuyingDb;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatBuyingDbProvider implements Factory {
    /**
     * Preconditions.checkNotNullFromProvides rejects a null database from the module.
     */
    public static ChatBuyingDb provideChatBuyingDb(Context context) {
        return (ChatBuyingDb) Preconditions.checkNotNullFromProvides(InternalChatModule.Companion.provideChatBuyingDb(context));
    }
}
