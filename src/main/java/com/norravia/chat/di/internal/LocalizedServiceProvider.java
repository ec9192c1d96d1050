/*
 * Abstract holder of one static method that passes the Context, Locale and Optional, in that
 * order, to InternalChatModule.Companion.provideChatLocalizer and casts the checked result to
 * LocalizedResources. The module method is named provideChatLocalizer, not
 * provideLocalizedService.
 */
package com.norravia.chat.di.internal;

import android.content.Context;

import java.util.Locale;
import java.util.Optional;

import app.localization.LocalizedResources;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class LocalizedServiceProvider implements Factory {
    /**
     * Preconditions.checkNotNullFromProvides rejects a null LocalizedResources built from the context, locale and
     * Optional.
     */
    public static LocalizedResources provideLocalizedService(Context context, Locale locale, Optional optional) {
        return (LocalizedResources) Preconditions.checkNotNullFromProvides(InternalChatModule.Companion.provideChatLocalizer(context, locale, optional));
    }
}
