package com.norravia.chat.di.internal;

import java.util.Locale;
import java.util.Optional;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class LocaleProvider implements Factory {
    /**
     * Preconditions.checkNotNullFromProvides rejects a null locale, even when the Optional is empty.
     */
    public static Locale provideLocale(Optional optional) {
        return (Locale) Preconditions.checkNotNullFromProvides(InternalChatModule.Companion.provideLocale(optional));
    }
}
