package com.norravia.chat.di.internal;

import android.content.Context;

import com.norravia.chat.utils.ChatFileHelper;

import dagger.internal.Preconditions;
import dagger.internal.e_2;

public abstract class ChatUtilsProvider implements e_2 {
    /**
     * Provides a ChatFileHelper; Preconditions.d rejects a null result from the module.
     */
    public static ChatFileHelper provideChatUtils(Context context) {
        return (ChatFileHelper) Preconditions.d(InternalChatModule.Companion.provideChatFileHelper(context));
    }
}
