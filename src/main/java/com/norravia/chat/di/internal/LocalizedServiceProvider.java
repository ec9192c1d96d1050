package com.norravia.chat.di.internal;

import android.content.Context;

import java.util.Locale;
import java.util.Optional;

import app.localization.LocalizedResources;
import dagger.internal.Preconditions;
import dagger.internal.e_2;

public abstract class LocalizedServiceProvider implements e_2 {
    /**
     * Preconditions.d rejects a null LocalizedResources built from the context, locale and
     * Optional.
     */
    public static LocalizedResources provideLocalizedService(Context context, Locale locale, Optional optional) {
        return (LocalizedResources) Preconditions.d(InternalChatModule.Companion.provideLocalizedResources(context, locale, optional));
    }
}
