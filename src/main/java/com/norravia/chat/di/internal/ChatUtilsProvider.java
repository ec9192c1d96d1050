package com.norravia.chat.di.internal;

import android.content.Context;

import com.norravia.chat.utils.ChatFileHelper;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatUtilsProvider implements Factory {
    /**
     * Provides a ChatFileHelper; Preconditions.checkNotNullFromProvides rejects a null result from the module.
     */
    public static ChatFileHelper provideChatUtils(Context context) {
        return (ChatFileHelper) Preconditions.checkNotNullFromProvides(InternalChatModule.Companion.provideChatUtils(context));
    }
}
