package com.norravia.chat.di.internal;

import android.content.Context;

import com.norravia.chat.databases.ChatSellingDb;

import dagger.internal.Preconditions;
import dagger.internal.e_2;

public abstract class ChatSellingDbProvider implements e_2 {
    /**
     * Preconditions.d rejects a null selling database from the module.
     */
    public static ChatSellingDb provideChatSellingDb(Context context) {
        return (ChatSellingDb) Preconditions.d(InternalChatModule.Companion.provideChatSellingDb(context));
    }
}
